/*
 * Drives paging of RushActivity's ask list by setting lastAskId before each request. A pull down
 * sets 0 for a fresh first page, and a pull up sets the create time of the last loaded ask.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RushRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RushActivity activity;

    RushRefreshListener(RushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.lastAskId = 0;
        activity.requestAsks();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.askDetails.size() == 0) {
            // With no asks loaded, even a pull up falls back to a fresh first load.
            activity.lastAskId = 0;
        } else {
            activity.lastAskId = activity.askDetails.get(activity.askDetails.size() - 1).getAsk().getCreate_time();
        }

        activity.requestAsks();
    }
}
