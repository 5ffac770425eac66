/*
 * Handles the add-account request: it shows the activity's loading dialog, hides it on any
 * outcome, and on a response passing checkData reads bind_id from the JSON data string and hands
 * it to handleBindResult.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

class MallAddAccountCallback implements ResultCallback<String> {

    final MallAddAccountActivity activity;

    MallAddAccountCallback(MallAddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        // Unlike the feedback callback, this does not create the dialog, so loadingDialog must
        // already exist when the request starts.
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        activity.loadingDialog.dismiss();
        if (AppUtils.checkData(activity.getBaseContext(), returnData)) {
            JSONObject object = JSONObject.parseObject(returnData.getData());
            // getIntValue gives 0 when bind_id is absent.
            activity.handleBindResult(object.getIntValue("bind_id"));
        }
    }

}
