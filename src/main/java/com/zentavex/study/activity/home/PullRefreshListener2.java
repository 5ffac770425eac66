/*
 * Pull handler for the scroll view on the home fragment; it only ever reloads the new-video list
 * through loadNewVideos.
 */
package com.zentavex.study.activity.home;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-down reloads the new videos; pull-up has nothing more to load, since the whole list comes in
 * one page, so it only ends the refresh with the no-data toast.
 */
class PullRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final HomeFragment fragment;

	PullRefreshListener2(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Only the videos are requested, the courses stay as they are.
		fragment.loadNewVideos(HomeFragment.REQUEST_VIDEO_LIST);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// An empty list on pull-up is requested again, passing 2 rather than REQUEST_VIDEO_LIST,
		// instead of ending with the toast.
		if (fragment.newVideos.size() == 0) {
			fragment.loadNewVideos(2);
			return;
		}
		fragment.refreshHandler.sendEmptyMessage(1);
	}
}
