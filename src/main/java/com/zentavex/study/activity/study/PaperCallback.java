package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * Page 1 replaces paperList; later pages append to it.
 */
class PaperCallback implements ResultCallback<ArrayList<PaperDetail>> {
	final PaperActivity activity;

	PaperCallback(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {
		// Full-screen loading appears only for province changes; pull refreshes rely on the pull
		// view.
		if (activity.provinceChanged)
			activity.netFrameLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.netFrameLayout.dismissLoading();
		activity.netFrameLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<PaperDetail>> response) {
		activity.refreshListView.onRefreshComplete();
		activity.netFrameLayout.dismissLoading();

		// Cleared even when the check fails, so the area dialog opens again.
		activity.provinceChanged = false;
		if (AppUtils.checkData(activity.getBaseContext(), response,
				activity.netFrameLayout, activity.page)) {
			// totalCount drives the PaperRefreshListener page limit.
			activity.totalCount = response.getTotal();
			if (activity.page == 1) {
				activity.paperList.clear();
			}

			if (response.getData() != null) {
				activity.paperList.addAll(response.getData());
			}

			activity.adapter.notifyDataSetChanged();
		}
	}
}
