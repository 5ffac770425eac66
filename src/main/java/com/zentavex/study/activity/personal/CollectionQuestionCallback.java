/*
 * Network callback for CollectionQuestionFragment's favorite-question list, writing straight into
 * the fragment's package-visible fields. lastFavoriteTime tells a fresh load (0) from a page
 * appended after the last item. That value decides whether the list is cleared and whether a
 * failure shows the load-fail view. Every outcome ends the pull-to-refresh state.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class CollectionQuestionCallback implements
		ResultCallback<ArrayList<QuestionDetail>> {

	final CollectionQuestionFragment fragment;

	CollectionQuestionCallback(CollectionQuestionFragment collectionQuestionFragment) {
		fragment = collectionQuestionFragment;
	}

	public void onStart(String s) {
		// Only the very first load shows the full-screen loading view; later refreshes use the
		// pull-to-refresh indicator.
		if (fragment.firstLoad) {
      fragment.netFrameLayout.showLoading();
		}
	}

	public void onErrorResponse(VolleyError volleyError) {
		fragment.listView.onRefreshComplete();
		// When a later page fails, the rows already loaded stay on screen; only a failed fresh
		// load shows the failure view.
		if (fragment.lastFavoriteTime == 0) {
			fragment.netFrameLayout.dismissLoading();
			fragment.netFrameLayout.showLoadFail(0);
		}
	}

	public void onResponse(ReturnData<ArrayList<QuestionDetail>> returnData) {
		fragment.listView.onRefreshComplete();
		fragment.netFrameLayout.dismissLoading();
		fragment.firstLoad = false;
		
		// A fresh load replaces the whole list, so the old rows are dropped before the new page is
		// added.
		if (fragment.lastFavoriteTime == 0) {
			fragment.questionList.clear();
		}
		// Rows are added and the adapter refreshed only when AppUtils.checkData accepts the
		// response. A null data list still refreshes the adapter.
		if (AppUtils.checkData(fragment.getActivity(), returnData, fragment.netFrameLayout,
				fragment.lastFavoriteTime)) {
			if (returnData.getData() != null) {
				fragment.questionList.addAll(returnData.getData());
			}
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
