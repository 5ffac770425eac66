package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

class UserRelatedCallback implements ResultCallback<QuestionDetail> {
    final QuestionActivity activity;

    UserRelatedCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
    }

    /**
     * Only code 200 refreshes the dynamic data, which the next collect or praise then counts on.
     * Other codes and network errors are ignored without feedback.
     */
    public void onResponse(ReturnData<QuestionDetail> returnData) {
        if (returnData.getCode() == 200) {
            this.activity.currentDynamic = returnData.getData().getDynamic();
            this.activity.currentUserRelated = returnData.getData().getUserRelated();
            this.activity.refreshDynamic(returnData.getData());
        }
    }

    public void onStart(String url) {
    }
}
