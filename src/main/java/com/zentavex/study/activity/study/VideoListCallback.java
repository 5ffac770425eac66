/*
 * Handles paged video list responses. The full-page loading view is shown and dismissed only for
 * page 1, and later pages rely on the list's refresh indicator. Each accepted response stores the
 * total and appends the videos.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class VideoListCallback implements ResultCallback<ArrayList<VideoDetail>> {
	final  SpecialVideoListActivity activity;
	VideoListCallback(SpecialVideoListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart(String tag) {
		if (activity.pageNum == 1)
			activity.netFrameLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.onRefreshComplete();
		activity.showToast(activity.getResources().getString(R.string.loading_fail));
		if (activity.pageNum == 1) {
			activity.netFrameLayout.dismissLoading();
			activity.netFrameLayout.showLoadFail(0);
		} else {
			// Undoing the page increment makes the next pull-up ask for the same page again; for
			// example, pageNum 3 fails back to 2, and the next pull tries 3.
			activity.pageNum--;
		}
	}

	@Override
	public void onResponse(ReturnData<ArrayList<VideoDetail>> response) {
		if (activity.pageNum == 1) {
			activity.netFrameLayout.dismissLoading();
		}

		activity.listView.onRefreshComplete();
		if (AppUtils.checkData(activity.getBaseContext(),response, activity.netFrameLayout,activity.pageNum)) {
			// selectedIndex keeps the server total, which LoadMoreListener compares with pageNum ×
			// 10.
			activity.selectedIndex = response.getTotal();
			activity.addVideos(response);
		}
	}
}
