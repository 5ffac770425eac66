/*
 * Receives the outcome of one video search request and writes it back into the fragment's shared
 * state. onStart shows the full-screen loading view only before the first success, onErrorResponse
 * undoes the page step and shows the failure view, and onResponse replaces or extends questionList
 * and redraws the adapter. The paging fields it reads are the ones the refresh listener just set.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class VideoResponseCallback implements ResultCallback<ArrayList<QuestionDetail>> {
    final VideoSearchFragment fragment;

    VideoResponseCallback(VideoSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String url) {
        // Later loads rely on the list's own refresh indicator.
        if (fragment.isFirstLoad) {
            fragment.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Rolls back the page raised before a failed next-page request, so the next pull-up
        // retries it; page 1 is never lowered.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.netFrameLayout.dismissLoading();
        fragment.netFrameLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        fragment.listView.onRefreshComplete();
        fragment.netFrameLayout.dismissLoading();
        fragment.isFirstLoad = false;

        // checkData also gets the page number; only when it returns true are the count and list
        // changed.
        if (AppUtils.checkData(fragment.getActivity(), response, fragment.netFrameLayout, fragment.pageIndex)) {
            fragment.totalCount = response.getTotal();
            if (fragment.pageIndex == 1) {
                // Page 1 replaces the list and later pages append to it.
                fragment.questionList.clear();
            }
            if (response.getData() != null) {
                fragment.questionList.addAll(response.getData());
            }
            fragment.adapter.notifyDataSetChanged();
            // Lets the touch listener stop swallowing drag gestures.
            fragment.dataLoaded = true;
        }
    }
}
