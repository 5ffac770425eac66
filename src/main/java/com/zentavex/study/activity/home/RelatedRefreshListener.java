/*
 * Handles pulls on the related question list. A pull down restarts at page 1 with the first
 * question current. A pull up requests the next page only if totalCount exceeds the rows loaded so
 * far; otherwise it posts the no-data toast, which also ends the refresh.
 */
package com.zentavex.study.activity.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RelatedRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final RelatedQuestionFragment fragment;

    RelatedRefreshListener(RelatedQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.currentPage = 1;
        fragment.currentIndex = 0;
        fragment.adapter.setCurrentIndex(fragment.currentIndex);
        fragment.taskGetQuestionDetail(fragment.currentPage, 10, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With totalCount 25 and currentPage 2, 25 > 20 so page 3 is requested. At currentPage 3,
        // 25 > 30 fails and only the toast is shown.
        if (fragment.totalCount > fragment.currentPage * 10) {
            fragment.currentPage++;
            fragment.isLoadingMore = true;
            fragment.taskGetQuestionDetail(fragment.currentPage, 10, 0);
        } else {
            fragment.toastHandler.sendEmptyMessage(1);
        }
    }
}
