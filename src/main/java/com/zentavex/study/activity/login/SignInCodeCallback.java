/*
 * Handles the registration reply. A 200 reply chains straight into a login with the username and
 * password held on the activity. Any other code dismisses the dialog and toasts the server
 * message, and errors dismiss the dialog as well.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class SignInCodeCallback implements ResultCallback<String> {
    SignInCodeCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String objectType) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> data) {
        // on success the dialog stays up for the following login request
        if (data.getCode() == 200) {
            // loadingDialog is left showing here; SignInUserCallback dismisses it.
            activity.loginAfterRegister(activity.username, activity.password);
        } else {
            // Only this branch dismisses here, since no follow-up request will run.
            activity.loadingDialog.dismiss();
            activity.showToast(data.getMsg());
        }
    }


    final SignInActivity activity;
}
