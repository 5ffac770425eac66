/*
 * Handles the reset-password request: shows the activity's loading dialog when the request starts
 * and dismisses it on error or reply. Every reply's message is toasted, and only code 200 closes
 * the activity.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class FindPasswordResponseListener implements ResultCallback<String> {
	final FindPasswordActivity activity;

	FindPasswordResponseListener(FindPasswordActivity findPasswordActivity) {
		activity = findPasswordActivity;
	}

	@Override
	public void onStart(String content) {
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onResponse(ReturnData<String> response) {
		activity.loadingDialog.dismiss();
		activity.showToast(response.getMsg());
		// Other codes leave the screen open so the user can correct the input and resubmit.
		if (response.getCode() == 200)
			activity.finish();
	}
}
