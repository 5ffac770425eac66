/*
 * Receives the result of the study fragment's course list request. It shows the loading view at
 * start, and on error it ends the pull refresh and shows a failure view. On a response that
 * AppUtils.checkData accepts, it appends the returned courses to the fragment's courseList and
 * refreshes both adapters that display that list.
 */
package com.zentavex.study.activity.study;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.CourseWKDetail;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

class CourseListCallback implements ResultCallback<ArrayList<CourseWKDetail>> {

	final StudyFragment fragment;

	CourseListCallback(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String tag) {
		fragment.netLayout.showLoading();
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		fragment.refreshListView.onRefreshComplete();
		fragment.netLayout.showLoadFail(0);
	}

	@Override
	public void onResponse(ReturnData<ArrayList<CourseWKDetail>> response) {

		// The refresh animation is ended before the check, so it stops even when checkData rejects
		// the response.
		fragment.refreshListView.onRefreshComplete();
		if (AppUtils.checkData(fragment.getActivity(), response,
				fragment.netLayout, 1)) {
			fragment.netLayout.reset();

			if (response.getData() != null) {
				// Courses are appended, not replaced; CourseListRefreshListener requests them only
				// while courseList is empty.
				fragment.courseList.addAll(response.getData());
				fragment.courseAdapter.notifyDataSetChanged();
				fragment.refreshCourseAdapter.notifyDataSetChanged();
			}
		}
	}
}
