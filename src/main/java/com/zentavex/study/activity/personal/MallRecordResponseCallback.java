/*
 * Receives one page of order records for the record screen. An error shows a toast, then either
 * switches the frame to its failure view on the first page or rolls the page counter back. A
 * successful reply ends loading, passes the data through AppUtils.checkData, stores the server's
 * total, which MallRecordRefreshTask uses to decide on further pages, and appends the orders.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class MallRecordResponseCallback implements ResultCallback<ArrayList<OrderDetail>> {
    final MallRecordActivity activity;

    MallRecordResponseCallback(MallRecordActivity activity) {
        this.activity = activity;
    }

    public void onStart(String url) {
        if(activity.page == 1){
        }
    }

    public void onErrorResponse(VolleyError error) {
        activity.showToast(activity.getResources().getString(R.string.loading_fail));
        // Only a failed first page has nothing on screen to fall back on, so only that case shows
        // the load-fail view.
        if (activity.page == 1) {
            activity.netFrame.showLoadFail(0);
        } else {
            // Undoes the increment made by MallRecordRefreshTask, so the next pull asks for the
            // same page again instead of skipping it.
            activity.page--;
        }
    }

    public void onResponse(ReturnData<ArrayList<OrderDetail>> data) {
        if(activity.page == 1){
        }
        activity.loadingFinished();
        // Only data that passes checkData updates total and the list. It also receives netFrame
        // and the page number.
        if(AppUtils.checkData(activity.getBaseContext(), data, activity.netFrame, activity.page)){
            ArrayList<OrderDetail> detailItems = data.getData();
            activity.total = data.getTotal();
            activity.appendOrders(detailItems);
        }
    }
}
