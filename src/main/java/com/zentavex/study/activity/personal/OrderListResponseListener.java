/*
 * Drives the order list's loading states for its request. onStart shows the loading view only
 * while hasMore is set. An error shows the load-fail view. A successful response updates the
 * activity's shared orders list and its adapter: page 1 replaces the contents and later pages
 * append to them.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.CourseOrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class OrderListResponseListener implements ResultCallback<ArrayList<CourseOrderDetail>> {
    final OrderListActivity activity;

    OrderListResponseListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        // The loading overlay appears only while hasMore is true, and onResponse clears that flag.
        // Later requests therefore skip the overlay unless the activity sets the flag again.
        if (activity.hasMore) {
            activity.frameLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.frameLayout.dismissLoading();
        // Ends the refresh state even on failure, so the list does not stay in its refreshing
        // state.
        activity.frameLayout.showLoadFail(0);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<CourseOrderDetail>> data) {
        activity.listView.onRefreshComplete();
        activity.frameLayout.dismissLoading();
        // hasMore is cleared on every response, whether or not AppUtils.checkData accepts the
        // data.
        activity.hasMore = false;
        // The list is changed only when AppUtils.checkData accepts the response for the current
        // pageIndex.
        if (AppUtils.checkData(activity.getBaseContext(), data, activity.frameLayout, activity.pageIndex)) {
            // Stores the response total in currentPage.
            activity.currentPage = data.getTotal();
            // Page 1 means a fresh load, so old entries are dropped before the new ones are added.
            // For example, pageIndex 1 with 5 results leaves exactly 5 orders, while pageIndex 2
            // appends its results to the existing ones.
            if (activity.pageIndex == 1) {
                activity.orders.clear();
            }
            // Accepted data may still carry a null list; in that case nothing is added, but the
            // adapter is still notified.
            if (data.getData() != null) {
                activity.orders.addAll(data.getData());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
