/*
 * Ends the study fragment's refresh animations on both the list and the scroll view. Message 1
 * also shows a no-data toast. Message 2, sent by CourseListRefreshListener, only ends the
 * refreshes, and other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class StudyHandler extends Handler {
	final StudyFragment fragment;

	StudyHandler(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.showToast(fragment.getActivity().getResources()
					.getString(R.string.video_no_data));
			fragment.refreshListView.onRefreshComplete();
			fragment.scrollView.onRefreshComplete();
			break;
		case 2:
			fragment.refreshListView.onRefreshComplete();
			fragment.scrollView.onRefreshComplete();
			break;
		}
	}

}
