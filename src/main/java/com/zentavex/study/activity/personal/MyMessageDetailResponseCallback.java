/*
 * Receives one page of message details. The loading view appears only before the first successful
 * reply. An error rolls back the page and shows the failure view. A reply that passes checkData
 * sets the total, replaces the list on page 1 or appends on later pages, and records the last
 * message's time as the cursor for the next page.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.MessageDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class MyMessageDetailResponseCallback implements ResultCallback<ArrayList<MessageDetail>> {
    final MyMessageDetailActivity activity;

    MyMessageDetailResponseCallback(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    public void onStart(String url) {
        if(activity.firstLoad){
            activity.loadingView.showLoading();
        }
    }

    public void onErrorResponse(VolleyError error) {
        // Page 1 is never decremented, which keeps the counter at 1 or above.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.loadingView.dismissLoading();
        activity.loadingView.showLoadFail(0);
    }

    public void onResponse(ReturnData<ArrayList<MessageDetail>> data) {
        // The refresh is completed before the data checks so the indicator stops even when
        // checkData rejects the reply.
        activity.listView.onRefreshComplete();
        activity.loadingView.dismissLoading();
        activity.firstLoad = false;
        if(AppUtils.checkData(activity.getBaseContext(), data,  activity.loadingView, activity.page)){
            activity.total = data.getTotal();
            // Page 1 comes from a pull-down or the first load, so old rows are dropped before the
            // new page is added.
            if(activity.page == 1)activity.messages.clear();

            if(data.getData() != null)
            {
                // The last item's creation time becomes lastTime, which the next pull-up passes to
                // loadMessages.
                activity.lastTime =""+data.getData().get(data.getData().size()-1).getMessage().getCreate_time();
                activity.messages.addAll(data.getData());
            }
           
            activity.adapter.notifyDataSetChanged();

        }
    }


}
