/*
 * Pages the video list on pull-up; pull-down does nothing.
 */
package com.zentavex.study.activity.study;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * load more
 */
class LoadMoreListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final  SpecialVideoListActivity activity;

	LoadMoreListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// selectedIndex holds the total from the last list response; with total 25 and pageNum 2,
		// 25 > 20 loads page 3, while with pageNum 3, 25 > 30 fails and message 1 is posted
		// instead.
		if (activity.selectedIndex > activity.pageNum * 10) {
			activity.pageNum++;
			activity.requestVideoList();
		}else{
			activity.handler.sendEmptyMessage(1);
		}
	}
}
