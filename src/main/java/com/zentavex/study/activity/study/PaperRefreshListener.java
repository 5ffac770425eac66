/*
 * Pulling down reloads page 1. Pulling up asks for the next page of 20 only while totalCount is
 * greater than what the loaded pages hold; otherwise it sends message 1 to PaperHandler.
 */
package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PaperRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final PaperActivity activity;
	PaperRefreshListener(PaperActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.taskGetPaperData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, with totalCount 45, page 2 loads page 3 (45 > 40), and at page 3 the check
		// fails (45 > 60 is false).
		if (activity.totalCount > activity.page * 20) {
			activity.page++;
			activity.taskGetPaperData();
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
