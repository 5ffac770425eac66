/*
 * Maps pull gestures on the question list to AskListFragment loads: pulling down restarts from the
 * first page, pulling up asks for the page after the last loaded question.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AskListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final AskListFragment owner;

    AskListRefreshListener(AskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新重新加载数据
        owner.lastCreateTime = 0;
        owner.askList.clear();
        // Notifying before the load empties the visible list at once rather than when the reply
        // arrives.
        owner.adapter.notifyDataSetChanged();
        owner.loadAsks();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载更多
        if (owner.askList.isEmpty()) {
            owner.lastCreateTime = 0;
            owner.askList.clear();
        } else {
            // The last row's create time becomes the cursor, so the next request continues after
            // that question.
            owner.lastCreateTime = owner.askList.get(owner.askList.size() - 1).getAsk().getCreate_time();
        }
        owner.loadAsks();
    }
}
