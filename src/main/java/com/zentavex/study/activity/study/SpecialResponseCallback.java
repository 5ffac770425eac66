/*
 * Receives the outcome of one video set request for SpecialActivity. The first page uses the
 * full-screen loading and failure views, while later pages only end the pull-to-refresh and, on
 * failure, lower the page so the next pull-up retries it. Successful data is passed to
 * addVideoSets together with the new total.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideosetDetail;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class SpecialResponseCallback implements ResultCallback<ArrayList<VideosetDetail>> {
    final SpecialActivity activity;

    SpecialResponseCallback(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String url) {
        // Later pages rely on the list's own refresh indicator instead of the full-screen view.
        if (activity.page == 1) {
            activity.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.onRefreshComplete();
        activity.showToast(activity.getResources().getString(R.string.loading_fail));
        // A failed first page shows the failure view; a failed later page lowers page back so the
        // same page is asked for again.
        if (activity.page == 1) {
            activity.netFrameLayout.dismissLoading();
            activity.netFrameLayout.showLoadFail(0);
        } else {
            activity.page--;
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<VideosetDetail>> response) {
        if (activity.page == 1) {
            activity.netFrameLayout.dismissLoading();
        }
        activity.listView.onRefreshComplete();
        // checkData also gets the page; only when it returns true do totalCount and the list
        // change.
        if (AppUtils.checkData(activity.getBaseContext(), response, activity.netFrameLayout, activity.page)) {
            activity.totalCount = response.getTotal();
            activity.addVideoSets(response);
        }
    }
}
