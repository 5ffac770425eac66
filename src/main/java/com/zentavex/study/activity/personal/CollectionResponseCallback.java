/*
 * Handles the collection-list request for the fragment. It shows the loading view only on auto
 * loads, ends the pull refresh on every outcome, and on a response that passes checkData either
 * replaces (cursor 0) or appends to the shared videos list before notifying the adapter.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class CollectionResponseCallback implements ResultCallback<ArrayList<VideoDetail>> {

    final CollectionVideoListFragment activity;

    CollectionResponseCallback(CollectionVideoListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        // autoLoad is cleared on the first response, so later pulls show only the pull-to-refresh
        // indicator, not the loading view.
        if (activity.autoLoad) {
            activity.networkLayout.showLoading();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.videoListView.onRefreshComplete();
        // A failed first load (cursor 0) shows the fail view; a failed later page just ends the refresh.
        if (activity.collectionId == 0) {
            activity.networkLayout.dismissLoading();
            activity.networkLayout.showLoadFail(0);
        }
    }

    @Override
    public void onResponse(ReturnData<ArrayList<VideoDetail>> returnData) {
        activity.videoListView.onRefreshComplete();
        activity.networkLayout.dismissLoading();
        activity.autoLoad = false;
        if (AppUtils.checkData(activity.getActivity(), returnData, activity.networkLayout, activity.collectionId)) {
            if (activity.collectionId == 0) {
                // With cursor 0 the old rows are dropped, so a pull-down replaces the list instead
                // of duplicating it.
                activity.videos.clear();
            }
            // A null data field adds nothing, leaving the list empty after a reload, but the
            // adapter is still notified.
            if (returnData.getData() != null) {
                activity.videos.addAll(returnData.getData());
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

}
