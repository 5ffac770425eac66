/*
 * Bridges a login request to the activity's third-party login step. The loading dialog is shown on
 * start and dismissed on any reply or error. Only a reply that AppUtils.checkData accepts is
 * parsed, and its "code" field is passed to thirdPartyLogin.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

class LoginCallback implements ResultCallback<String> {
    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String classType) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> data) {
        activity.loadingDialog.dismiss();
        if (AppUtils.checkData(activity.getBaseContext(), data)) {
            // The data string is JSON, and only its "code" entry is used.
            JSONObject object = JSONObject.parseObject(data.getData());
            String codeString = (String) object.get("code");
            activity.thirdPartyLogin(codeString);
        }
    }


    final LoginActivity activity;
}
