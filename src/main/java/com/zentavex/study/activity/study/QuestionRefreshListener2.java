/*
 * Pages the question list in steps of 10. Pulling down reloads page 1. Pulling up loads the next
 * page only while totalCount exceeds the questions the loaded pages hold; otherwise it sends
 * message 1 to QuestionHandler2.
 */
package com.zentavex.study.activity.study;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 
 * 类型名称：<br>
 * QuestionRefreshListener2<br>
 * 类型描述：<br>
 * QuestionRefreshListener2<br>
 */
class QuestionRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {

	final PaperQuestionsActivity activity;

	QuestionRefreshListener2(PaperQuestionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		activity.page = 1;
		activity.taskGetQuestionData(activity.page, 10);
 
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// For example, with totalCount 25, page 2 moves to page 3 (25 > 20), and at page 3 the
		// check fails (25 > 30 is false), so only message 1 is sent.
		if (activity.totalCount > activity.page * 10) {
			activity.page++;
			activity.taskGetQuestionData(activity.page, 10);
		} else {

			activity.handler.sendEmptyMessage(1);
		}

	}
}
