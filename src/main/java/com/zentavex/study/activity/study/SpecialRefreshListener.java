/*
 * Pages through SpecialActivity's video sets: pulling down empties the list and asks for page 1,
 * and pulling up asks for the next page of 10 only while more remain.
 */
package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SpecialRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SpecialActivity activity;

    SpecialRefreshListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is emptied and redrawn before the page 1 request goes out.
        activity.videoSets.clear();
        activity.adapter.notifyDataSetChanged();
        activity.page = 1;
        activity.requestVideoSets();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With 15 sets and page 1 loaded, 15 > 10 asks for page 2; on page 2, 15 > 20 fails and
        // message 1 ends the refresh.
        if (activity.totalCount > activity.page * 10) {
            activity.page++;
            activity.requestVideoSets();
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
