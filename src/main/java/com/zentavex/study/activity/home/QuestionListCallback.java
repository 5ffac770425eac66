package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * Hands one page of questions to the activity and keeps the total for paging.
 */
class QuestionListCallback implements ResultCallback<ArrayList<QuestionDetail>> {
	final HomeVideoTreePlayActivity activity;

	QuestionListCallback(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String url) {
		// Only the first load covers the screen; later pages rely on the pull view.
		if (activity.firstLoad) {
			activity.netFrameLayout.showLoading();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.pageNumber > 1) {
			activity.pageNumber--;
		}
		activity.videoListView.onRefreshComplete();
		activity.netFrameLayout.dismissLoading();
		activity.netFrameLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
		activity.videoListView.onRefreshComplete();
		activity.netFrameLayout.dismissLoading();
		if (AppUtils.checkData(activity, response, activity.netFrameLayout, activity.pageNumber)) {
			activity.questionTotal = response.getTotal();
			activity.onQuestionsLoaded(response.getData());
		}
	}
}
