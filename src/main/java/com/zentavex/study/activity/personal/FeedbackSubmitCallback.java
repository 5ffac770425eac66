/*
 * Shows a loading dialog while feedback is submitted and dismisses it on error or response. A 200
 * code toasts success and clears the input field; any other code toasts the server's message.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

class FeedbackSubmitCallback implements ResultCallback<String> {

    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        // The dialog is initialised here, just before show, so it need not exist before the
        // request starts.
        activity.initLoadingDialog();
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An error only dismisses the dialog; no toast is shown and the typed text stays.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> returnData) {
        activity.loadingDialog.dismiss();
        if (returnData.code == 200) {
            activity.showToast(activity.getString(R.string.submit_success));
            activity.contentEdit.setText("");
        } else {
            activity.showToast(returnData.getMsg());
        }
    }

}
