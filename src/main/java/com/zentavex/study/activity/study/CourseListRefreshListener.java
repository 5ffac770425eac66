/*
 * Handles both pull directions on the study fragment's scroll view the same way. If no courses are
 * loaded yet but banks are, it requests courses; otherwise it posts message 2, which StudyHandler
 * answers by just ending the refresh animations.
 */
package com.zentavex.study.activity.study;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CourseListRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final StudyFragment fragment;

	CourseListRefreshListener(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase<ScrollView> refreshView) {
		// For example, with 0 courses and 3 banks a request starts, and with courses already
		// loaded nothing is fetched again.
		if (fragment.courseList.size() == 0
				&& fragment.bankList.size() > 0) {
			fragment.requestCourses();
		} else {
			fragment.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		if (fragment.courseList.size() == 0
				&& fragment.bankList.size() > 0) {
			fragment.requestCourses();
		} else {
			fragment.handler.sendEmptyMessage(2);
		}
	}
}
