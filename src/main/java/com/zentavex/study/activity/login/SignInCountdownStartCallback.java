/*
 * Handles the sign-up verification code request, with the loading dialog covering the call. A 200
 * reply toasts success and starts the countdown, while any other code toasts the server message.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class SignInCountdownStartCallback implements ResultCallback<String> {
    SignInCountdownStartCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();

    }

    @Override
    public void onResponse(ReturnData<String> data) {
        activity.loadingDialog.dismiss();
        if (data.getCode() == 200) {
            activity.showToast(activity.getResources().getString(R.string.code_send_ok));
            // The tick runnable decrements this shared field, so it is set to 60 before the first
            // tick. timeView shows 60 at once, and the first tick one second later shows 59.
            activity.countdownSeconds = 60;
            activity.timeView.setVisibility(View.VISIBLE);
            activity.getCodeView.setVisibility(View.GONE);
            activity.timeView.setText(String.format(activity.getResources().getString(R.string.time), 60));
            new Handler().postDelayed(activity.countdownRunnable, 1000l); // 1秒刷新一次
        } else {
            activity.showToast(data.getMsg());
        }
    }


    final SignInActivity activity;
}
