/*
 * Receives paged paper results for the paper screen. On start it shows the loading view only for a
 * province change. On error it undoes the page step a pull-up made, so the next pull-up asks for
 * the same page again, and then shows a failure view. On a response it ends the refresh, clears
 * provinceChanged, and, once checkData accepts the response, stores the total that
 * PaperRefreshListener uses to decide whether more pages exist.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * Page 1 replaces papers; later pages append to it.
 */
class PaperCallback implements ResultCallback<ArrayList<PaperDetail>> {
	final PaperActivity activity;

	PaperCallback(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {
		if (activity.provinceChanged)
			activity.netWorkFrameLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// For example, a failed request for page 3 sets page back to 2, while a failed page 1
		// stays at 1.
		if (activity.page > 1) {
			activity.page--;
		}
		activity.netWorkFrameLayout.dismissLoading();
		activity.netWorkFrameLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<PaperDetail>> response) {
		activity.paperListView.onRefreshComplete();
		activity.netWorkFrameLayout.dismissLoading();

		// Cleared before the check, so a rejected response also ends the province-change state.
		activity.provinceChanged = false;
		if (AppUtils.checkData(activity.getBaseContext(), response,
				activity.netWorkFrameLayout, activity.page)) {
			// Compared with page * 20 in PaperRefreshListener.
			activity.totalCount = response.getTotal();
			if (activity.page == 1) {
				activity.papers.clear();
			}

			if (response.getData() != null) {
				activity.papers.addAll(response.getData());
			}

			activity.paperAdapter.notifyDataSetChanged();
		}
	}
}
