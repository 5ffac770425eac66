/*
 * Receives each page of the question list request and writes it into the fragment's list, its
 * adapter and the application's shared list of all questions, while driving the loading dialog and
 * the pull-to-refresh state.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.List;

class AskListCallback implements ResultCallback<List<AskDetail>> {
	final AskListFragment2 fragment;

	AskListCallback(AskListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
		fragment.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loadingDialog.dismiss();
		fragment.networkFrame.showLoadFail(0);
		// The refresh indicator is ended on both error and success, so a failed pull does not
		// leave the spinner running.
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onResponse(ReturnData<List<AskDetail>> r) {
		fragment.loadingDialog.dismiss();
		// A cursor of 0 means a first page, so old rows in both the local list and the shared
		// cache are dropped before appending; this happens even when checkData later rejects the
		// response.
		if (fragment.lastCreateTime == 0) {
			fragment.askDetails.clear();
			fragment.application.getAskAllList().clear();// 清除全部问题listcache
		}
		if (AppUtils.checkData(fragment.getActivity(), r,
				fragment.networkFrame, fragment.lastCreateTime)) {
			List<AskDetail> data = r.getData();
			if (data != null) {
				fragment.askDetails.addAll(data);
				fragment.application.getAskAllList().addAll(data);
			}
			fragment.askAdapter.notifyDataSetChanged();
			fragment.networkFrame.reset();
		}
		// Runs whatever checkData returns, so every response ends the pull.
		fragment.listView.onRefreshComplete();
	}
}
