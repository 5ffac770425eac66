/*
 * Pages the order list at 10 items per page. Pulling down reloads from page 1. Pulling up requests
 * the next page while currentPage exceeds the items loaded so far, and otherwise sends code 1 to
 * the activity's handler.
 */
package com.zentavex.study.activity.personal;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final OrderListActivity activity;

    OrderListRefreshListener(OrderListActivity activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.pageIndex = 1;
        activity.taskGetOrderData(activity.pageIndex, 10);
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // currentPage is compared as a record count. With currentPage 35 and pageIndex 3, 35 > 30,
        // so page 4 is requested. At pageIndex 4 the check fails.
        if (activity.currentPage > activity.pageIndex * 10) {
            activity.pageIndex = 1 + activity.pageIndex;
            activity.taskGetOrderData(activity.pageIndex, 10);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
