/*
 * Handles replies to RelatedQuestionFragment's question list request. The full-screen loading view
 * appears only on the first load, and a failed load-more rolls back the page number. On success
 * the page is merged into questions, and the list, current index and total go to the host's
 * DetailCallback. scrollToPosition is fixed when the request is made.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class RelatedQuestionCallback implements ResultCallback<ArrayList<QuestionDetail>> {
    final RelatedQuestionFragment fragment;
    final int scrollToPosition;

    RelatedQuestionCallback(RelatedQuestionFragment fragment, int scrollToPosition) {
        this.fragment = fragment;
        this.scrollToPosition = scrollToPosition;
    }

    @Override
    public void onStart(String Id) {
        if (fragment.isFirstLoad) {
            fragment.netFrameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        if (fragment.isLoadingMore) {
            // currentPage was incremented before a load-more request, so a failure undoes it and
            // the same page can be retried.
            fragment.currentPage--;
        }
        fragment.isLoadingMore = false;
        fragment.netFrameLayout.dismissLoading();
        fragment.netFrameLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        fragment.listView.onRefreshComplete();
        fragment.netFrameLayout.dismissLoading();

        fragment.isFirstLoad = false;

        if (AppUtils.checkData(fragment.getActivity(), response, fragment.netFrameLayout, fragment.currentPage)) {
            fragment.totalCount = response.getTotal();
            // Page 1 replaces the list and later pages append. After refreshAfterLogin, page 1 can
            // hold several pages of rows at once.
            if (fragment.currentPage == 1) {
                fragment.questions.clear();
            }
            if (null != response.getData()) {
                fragment.questions.addAll(response.getData());
            }

            // A value of 0 means no scroll; refreshAfterLogin passes the question index here.
            if (scrollToPosition != 0) {
                fragment.listView.getRefreshableView().setSelection(scrollToPosition);
            }

            fragment.adapter.notifyDataSetChanged();

            // The last argument is false only for a load-more reply; first loads and refreshes
            // send true.
            if (fragment.isLoadingMore) {
                fragment.callback.onCallback(fragment.questions, fragment.currentIndex, fragment.totalCount, false);
                fragment.isLoadingMore = false;
            } else {
                fragment.callback.onCallback(fragment.questions, fragment.currentIndex, fragment.totalCount, true);
            }

        } else {
            // A rejected reply hands the callback an empty list with index and total both 0.
            fragment.callback.onCallback(new ArrayList<QuestionDetail>(), 0, 0, true);
        }
    }
}
