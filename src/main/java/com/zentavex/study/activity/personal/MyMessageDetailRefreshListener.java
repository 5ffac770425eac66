/*
 * Drives paging for the message detail list at 10 per page. Pulling down resets to page 1 with an
 * empty time cursor and reloads. Pulling up loads the next page from the last message time while
 * total exceeds the count loaded so far. Otherwise it sends code 1 so the handler can end the
 * refresh.
 */
package com.zentavex.study.activity.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyMessageDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyMessageDetailActivity activity;

    MyMessageDetailRefreshListener(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.page = 1;
        activity.lastTime="";
        activity.loadMessages(activity.lastTime,activity.messageType);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With total 15, page 1 gives 15 > 10, so page 2 loads. At page 2, 15 > 20 is false, so no
        // further request is made.
        if(activity.total > activity.page *10){
            activity.page++;
            activity.loadMessages(activity.lastTime,activity.messageType);
        }else{
            activity.handler.sendEmptyMessage(1);
        }
    }
}
