/*
 * Network callback for MyAskFragment's ask-list request that drives the loading dialog, the
 * failure frame and the refresh spinner. A first-page response (pageTime 0) clears both the
 * fragment's list and the application's copy, and checked data is then appended to both so they
 * stay in step.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class MyAskCallback implements ResultCallback<List<AskDetail>> {


	final MyAskFragment fragment;

	MyAskCallback(MyAskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String tag) {
		fragment.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadingDialog.dismiss();
		fragment.networkFrame.showLoadFail(0);
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onResponse(ReturnData<List<AskDetail>> response) {
		fragment.loadingDialog.dismiss();
			// Clearing comes before the data check, so a first-page response that fails the check
			// still leaves the list empty.
			if (fragment.pageTime == 0) {
				fragment.asks.clear();
				fragment.application.getAskMyList().clear();
			}
		if (AppUtils.checkData(fragment.getActivity(), response, fragment.networkFrame, fragment.pageTime)) {
			List<AskDetail> data = response
 					.getData();
			if (data != null) {
				fragment.asks.addAll(data);
				fragment.application.getAskMyList().addAll(data);
			}
			fragment.adapter.notifyDataSetChanged();

			fragment.networkFrame.reset();
		}

		// Reached on every response, so the pull-to-refresh spinner stops whether or not the data
		// passed the check.
		fragment.listView.onRefreshComplete();
	}
}
