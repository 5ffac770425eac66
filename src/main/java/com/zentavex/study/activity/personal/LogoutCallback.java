/*
 * Handles the logout request for SettingActivity. A 200 response clears the locally stored user
 * info and hides the logout text. It then opens LoginActivity with extra From set to 1, flags
 * MainActivity to reset its tab on resume and finishes the settings screen. Any other code shows
 * the server message, and an error only closes the dialog.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class LogoutCallback implements ResultCallback<String> {

	final SettingActivity activity;

	LogoutCallback(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	public void onStart(String s) {
		activity.initLoadingDialog();
		activity.loadingDialog.show();
	}

	public void onErrorResponse(VolleyError volleyError) {
		activity.loadingDialog.dismiss();
	}

	public void onResponse(ReturnData<String> returnData) {
		if (returnData.getCode() == 200) {
			activity.loadingDialog.dismiss();
			activity.clearLocalUserInfo();
			activity.loginOutText.setVisibility(View.GONE);
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("From", 1);
			activity.startActivity(intent);
			MainActivity.resetTabOnResume = true;
			activity.finish();
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast(returnData.getMsg());
		}		
	}
}
