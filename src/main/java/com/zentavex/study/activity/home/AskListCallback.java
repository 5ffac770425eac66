/*
 * Receives RushActivity's ask list from a network request and updates askDetails, the adapter and
 * the pull list. The loading dialog shows when the request starts and is dismissed on reply or
 * failure. A lastAskId of 0 marks a fresh first load; any other value marks a request for items
 * after the last loaded ask.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class AskListCallback implements ResultCallback<ArrayList<AskDetail>> {
    final RushActivity activity;

    AskListCallback(RushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String Id) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        activity.networkLayout.showLoadFail(0);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<ArrayList<AskDetail>> response) {
        activity.loadingDialog.dismiss();
        // On a fresh load the old rows are dropped before the reply is checked, so a rejected
        // first page leaves the list empty.
        if (activity.lastAskId == 0) {
            activity.askDetails.clear();
            activity.askAdapter.notifyDataSetChanged();
        }
        if (AppUtils.checkData(activity, response, activity.networkLayout, activity.lastAskId)) {
            ArrayList<AskDetail> list = response.getData();
            if (list != null && list.size() > 0) {
                activity.askDetails.addAll(list);
            } else {
                // An empty page shows the no-more-data toast only when paging, never on a first
                // load.
                if (activity.lastAskId != 0) {
                    activity.showToast(activity.getResources().getString(R.string.no_more_data));
                }
            }
            activity.askAdapter.notifyDataSetChanged();
        }
        // Runs after every reply, whether or not checkData accepts it, so the pull gesture is
        // ended either way.
        activity.listView.onRefreshComplete();
    }
}
