/*
 * Handles the reply to a nickname change, holding the nickname that was sent so it can be applied
 * on success. The dialog is created and shown on start. An error dismisses it, shows a failure
 * toast and closes the screen. On code 200 the current user's nick is updated, the user detail is
 * saved, and the nickname is returned to the caller with RESULT_OK before closing. Any other code
 * shows the server message and keeps the screen open.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.DataStore;

class NicknameResponseCallback implements ResultCallback<String> {
    final AlterNicknameActivity activity;
    final String nickname;

    NicknameResponseCallback(AlterNicknameActivity activity,
                             String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    public void onStart(String url) {
        // initLoadingDialog runs first because loadingDialog is used straight after it.
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        activity.showToast(activity.getResources().getString(R.string.operation_fail));
        activity.finish();
    }

    public void onResponse(ReturnData<String> data) {
        activity.loadingDialog.dismiss();
        if (data.getCode() == 200) {
            activity.application.getCurrentUser().setNick(this.nickname);
            DataStore.saveData("userdetail", activity.application.getUserDetail(), activity);
            Intent intent = new Intent();
            // The caller reads the new name from the "nickname" extra on its activity result.
            intent.putExtra("nickname", this.nickname);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showToast(data.getMsg());
        }
    }
}
