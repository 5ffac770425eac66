/*
 * Receives paged question results for PaperQuestionsActivity. On start it shows the loading view
 * only while needLoading is set, and each response clears that flag. On error it undoes a
 * pull-up's page step and shows a failure view. On an accepted response it stores totalCount for
 * QuestionRefreshListener2, clears questions on page 1, appends the data and refreshes the
 * adapter.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/** 
 * 类型名称：<br>
 * QuestionCallback<br>
 * 类型描述：<br>
 * QuestionCallback<br>
 */
class QuestionCallback implements ResultCallback<ArrayList<QuestionDetail>> {
	final PaperQuestionsActivity activity;

	QuestionCallback(PaperQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String tag) {

		if (activity.needLoading)
			activity.netWorkFrameLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		if (activity.page > 1) {
			// For example, a failed page 3 sets page back to 2, so the next pull-up asks for page
			// 3 again; page 1 is never lowered.
			activity.page--;
		}
		activity.netWorkFrameLayout.dismissLoading();
		activity.netWorkFrameLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
		activity.listView.onRefreshComplete();
		activity.netWorkFrameLayout.dismissLoading();

		// After the first response, later loads run without the full loading view.
		activity.needLoading = false;

		if (AppUtils.checkData(activity.getBaseContext(), response,
				activity.netWorkFrameLayout, activity.page)) {

			// QuestionRefreshListener2 compares this with page * 10 to decide whether another page
			// exists.
			activity.totalCount = response.getTotal();

			if (activity.page == 1) {
				activity.questions.clear();
			}

			if (response.getData() != null) {
				activity.questions.addAll(response.getData());
			}

			activity.adapter.notifyDataSetChanged();
		}
	}
}
