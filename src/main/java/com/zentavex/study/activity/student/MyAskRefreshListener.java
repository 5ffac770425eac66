/*
 * Pull-down reloads MyAskFragment's first page by resetting pageTime to 0. Pull-up sets pageTime
 * to the create time of the last loaded ask, so the next request continues from there.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyAskRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {


    final MyAskFragment fragment;

    MyAskRefreshListener(MyAskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageTime = 0;
        fragment.taskListAsk();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With nothing loaded there is no last item, so pull-up falls back to a first-page load.
        if (fragment.asks.isEmpty()) {
            fragment.pageTime = 0;
        } else {
            fragment.pageTime = (fragment.asks.get(fragment.asks.size() - 1).getAsk().getCreate_time());
        }
        fragment.taskListAsk();
    }
}
