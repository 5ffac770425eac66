/*
 * Turns pull gestures on the answer list into MyAnswerFragment loads: pulling down restarts at
 * cursor 0, pulling up continues after the last loaded row.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyAnswerFragment owner;

    MyAnswerRefreshListener(MyAnswerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉刷新重新加载数据
        owner.lastCreateTime = 0;
        // The list is not cleared here; MyAnswerLoadCallback does that when the first page comes
        // back.
        owner.taskListAsk();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载更多
        if (owner.answerDetails.isEmpty()) {
            owner.lastCreateTime = 0;
        } else {
            // The last row's create time becomes the cursor for the next page.
            owner.lastCreateTime = owner.answerDetails.get(owner.answerDetails.size() - 1).getAsk().getCreate_time();
        }
        owner.taskListAsk();
    }
}
