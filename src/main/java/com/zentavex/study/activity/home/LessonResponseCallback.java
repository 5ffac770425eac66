/*
 * Handles the lesson-record request for LessonRecordDetailActivity. onStart shows loading, and an
 * error hides it and shows the load-failure state. A response is checked by AppUtils.checkData,
 * and only then are its records appended and the adapter notified. Both the error and response
 * paths end the pull-to-refresh state.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.LessonRecordDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class LessonResponseCallback implements ResultCallback<ArrayList<LessonRecordDetail>> {
    final LessonRecordDetailActivity activity;

    LessonResponseCallback(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        this.activity.netWorkLayout.dismissLoading();
        this.activity.netWorkLayout.showLoadFail(0);
        this.activity.listView.onRefreshComplete();
    }

    public void onResponse(ReturnData<ArrayList<LessonRecordDetail>> returnData) {
        this.activity.listView.onRefreshComplete();
        this.activity.netWorkLayout.dismissLoading();
        if (AppUtils.checkData(this.activity.getBaseContext(), returnData, this.activity.netWorkLayout, 1)) {
            if (returnData.getData() != null) {
                // Records are appended rather than replaced, so earlier rows stay. RefreshListener
                // only requests data while the list is empty.
                this.activity.lessonRecords.addAll(returnData.getData());
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    public void onStart(String url) {
        this.activity.netWorkLayout.showLoading();
    }
}
