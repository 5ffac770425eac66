/*
 * Loads the withdrawal account list. It shows the loading view on start and the fail view on a
 * network error. A response that passes AppUtils.checkData replaces the activity's accounts with
 * the returned data and notifies the account adapter.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class MallAccountListCallback implements ResultCallback<ArrayList<AccountDetail>> {

    final MallAccountListActivity activity;

    MallAccountListCallback(MallAccountListActivity activity) {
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
    public void onResponse(ReturnData<ArrayList<AccountDetail>> returnData) {
        activity.networkLayout.dismissLoading();
        if (AppUtils.checkData(activity, returnData, activity.networkLayout, 1)) {
            // Clearing before adding makes each successful load replace the list, and a null data
            // field leaves it empty.
            activity.accounts.clear();
            if (returnData.getData() != null) {
                activity.accounts.addAll(returnData.getData());
            }
            activity.accountAdapter.notifyDataSetChanged();

        } else {
            // When checkData rejects the response, the no-data view is dismissed and the previous
            // accounts stay in place.
            activity.networkLayout.dismissNoDataView();
        }
    }

}
