/*
 * Opens StudentScheduleActivity with the fragment's current grade, subject and state ids, and
 * waits for a result under REQUEST_CODE_SCHEDULE. StudentFragment.onActivityResult then reads back
 * the chosen filter and refreshes the all-questions list.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;

class ScheduleButtonClickListener implements View.OnClickListener {

	final StudentFragment fragment;

	ScheduleButtonClickListener(StudentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), StudentScheduleActivity.class);
		intent.putExtra(StudentScheduleActivity.EXTRA_GRADE_ID, fragment.gradeId);
		intent.putExtra(StudentScheduleActivity.EXTRA_SUBJECT_ID, fragment.subjectId);
		intent.putExtra(StudentScheduleActivity.EXTRA_STATE_ID, fragment.stateId);
		fragment.startActivityForResult(intent, StudentFragment.REQUEST_CODE_SCHEDULE);
	}
}
