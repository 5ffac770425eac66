/*
 * Drives paging of the answer list through lastAnswerTime, the cursor shared with
 * AnswerListResponseListener.
 */
package com.zentavex.study.activity.student;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zentavex.study.model.AnswerDetail;

class AskDetailRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ScrollView> {
	private final AskDetailActivity activity;

	AskDetailRefreshListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// A cursor of 0 makes the response listener clear the list and reload from the start.
		activity.lastAnswerTime = 0;
		activity.loadAnswers();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// Loading more uses the create_time of the last loaded answer as the cursor; an empty list
		// falls back to a full reload.
		if (activity.answerList.size() == 0) {
			activity.lastAnswerTime = 0;
		} else {
			activity.lastAnswerTime = activity.answerList.get(activity.answerList.size() - 1).getAnswer()
					.getCreate_time();
		}
		activity.loadAnswers();
	}
}
