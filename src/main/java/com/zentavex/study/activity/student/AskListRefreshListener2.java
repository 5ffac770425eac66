/*
 * Turns pull gestures on the question list into loads by setting the fragment's paging cursor
 * before calling loadAskList.
 */
package com.zentavex.study.activity.student;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AskListRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AskListFragment2 fragment;

	AskListRefreshListener2(AskListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.lastCreateTime = 0;
		fragment.loadAskList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no items there is no cursor, so a pull-up falls back to a first-page reload.
		if (fragment.askDetails.isEmpty()) {
			fragment.lastCreateTime = 0;
		} else {
			// The oldest loaded item's create_time becomes the next time point; e.g. if it is
			// 5000, the request sends 5000.
			fragment.lastCreateTime = fragment.askDetails
					.get(fragment.askDetails.size() - 1).getAsk()
					.getCreate_time();
		}
		fragment.loadAskList();
	}
}
