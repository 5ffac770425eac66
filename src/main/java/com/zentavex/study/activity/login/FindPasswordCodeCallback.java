/*
 * Drives the password-reset screen through one code request: onStart shows the activity's
 * loadingDialog, and onResponse or onErrorResponse dismisses it. A 200 reply toasts success, shows
 * the bound phone from the reply JSON, then hands over to the activity's countdownRunnable. It
 * does this by setting countdownSeconds to 60, swapping getCodeView for timeView and posting the
 * first tick one second later.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

/**
 * Handles the reply to a password-reset code request: toggles loadingDialog, masks the bound
 * phone and starts the 60-second resend countdown.
 */
class FindPasswordCodeCallback implements ResultCallback<String> {
    FindPasswordCodeCallback(FindPasswordActivity activity) {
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
            String subDataString = data.getData();
            // The data payload is itself a JSON string, and its "phone" field holds the bound
            // number.
            JSONObject object = JSONObject.parseObject(subDataString);
            String phone = object.getString("phone");
            if (phone != null && phone.length() > 0) {
                // Masks the four characters after the third: "13812345678" gives subPhone "1234"
                // and shortPhone "138****5678".
                String subPhone = phone.substring(3, 7);
                String shortPhone = phone.replaceAll(subPhone, "****");
                activity.bindingPhoneView.setText(shortPhone);
            } else {
                // A missing or empty phone shows the not-bound text instead of a number.
                activity.bindingPhoneView.setText(activity.getResources().getString(R.string.user_nubinding_phone));
            }
            // The countdown runnable reads and decrements this shared field, so it must be set
            // before the first tick is posted.
            activity.countdownSeconds = 60;
            activity.timeView.setVisibility(View.VISIBLE);
            activity.getCodeView.setVisibility(View.GONE);
            activity.timeView.setText(String.format(activity.getResources().getString(R.string.time), 60));
            new Handler().postDelayed(activity.countdownRunnable, 1000l);
        } else {
            activity.showToast(data.getMsg());
        }
    }


    final FindPasswordActivity activity;
}
