/*
 * Loads the mall exchange list for MallActivity. It shows the loading view on start and the fail
 * view on a network error. On a response that passes checkData it replaces the exchanges list,
 * notifies the adapter and refreshes the balance.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.MallCoolExchange;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class MallCoolExchangeCallback implements ResultCallback<ArrayList<MallCoolExchange>> {

    final MallActivity activity;

    MallCoolExchangeCallback(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.networkLayout.showLoading();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.networkLayout.dismissLoading();
        activity.networkLayout.showLoadFail(0);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<MallCoolExchange>> returnData) {
        activity.networkLayout.dismissLoading();
        if (AppUtils.checkData(activity, returnData, activity.networkLayout, 1)) {
            activity.exchanges.clear();
            if (returnData.getData() != null) {
                activity.exchanges.addAll(returnData.getData());
            }
            activity.exchangeAdapter.notifyDataSetChanged();
            // refreshBalance runs only after a valid response, and only once the list is updated;
            // a rejected or failed request leaves the balance as it was.
            activity.refreshBalance();
        }
    }

}
