/*
 * Applies the result of loadAsks to its AskListFragment. It shows the loading view only for a
 * first-page request, appends returned rows to askList when AppUtils.checkData accepts the result,
 * and ends the pull-to-refresh state on success and failure alike.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class AskListLoadCallback implements ResultCallback<List<AskDetail>> {
    final AskListFragment owner;

    AskListLoadCallback(AskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(String reqKey) {
        if (owner.lastCreateTime == 0) {
            owner.netFrame.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        owner.netFrame.showLoadFail(0);
        owner.listView.onRefreshComplete();
    }

    @Override
    public void onResponse(ReturnData<List<AskDetail>> result) {
        owner.netFrame.dismissLoading();

        //检查网络数据
        if (AppUtils.checkData(owner.getActivity(), result, owner.netFrame, owner.lastCreateTime)) {
            List<AskDetail> askDetails = result.getData();
            if (askDetails != null) {
                // Rows are appended, never replaced; clearing for a first page is left to the
                // caller, as onPullDownToRefresh does.
                owner.askList.addAll(askDetails);
            }
            owner.adapter.notifyDataSetChanged();
            owner.netFrame.reset();
        }
        owner.listView.onRefreshComplete();
    }
}
