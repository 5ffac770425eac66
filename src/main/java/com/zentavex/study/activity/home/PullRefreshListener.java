/*
 * Drives paging of the question list under the video. Both pull directions change pageNumber on
 * the activity and call AsynGainData. Pages hold 10 questions and are checked against
 * questionTotal, which QuestionListCallback sets.
 */
package com.zentavex.study.activity.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the questions from page 1; pull-up loads the next page of 10 only while more
 * remain.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final HomeVideoTreePlayActivity activity;

	PullRefreshListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNumber = 1;
		activity.questionIndex = 0;
		activity.questionAdapter.setCurrentIndex(activity.questionIndex);
		// Clearing before the request keeps page 1 from being added after the rows already shown.
		activity.questionList.clear();
		activity.questionAdapter.notifyDataSetChanged();
		activity.AsynGainData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With questionTotal 25 and page 2 (20 shown), page 3 is fetched; at page 3 only the toast
		// is shown.
		if (activity.questionTotal > activity.pageNumber * 10) {
			activity.pageNumber++;
			activity.AsynGainData();
		} else {
			// Message 1 makes VideoPlayHandler show the toast and end the refresh, so the pull
			// view does not keep spinning.
			activity.playHandler.sendEmptyMessage(1);
		}
	}
}
