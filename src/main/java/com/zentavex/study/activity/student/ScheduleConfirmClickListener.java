/*
 * Confirm handler for the schedule screen. It puts the activity's current grade, subject and state
 * ids into the result intent under the extra keys the caller reads, then returns RESULT_OK and
 * closes.
 */
package com.zentavex.study.activity.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ScheduleConfirmClickListener implements android.view.View.OnClickListener {
	final StudentScheduleActivity activity;

	ScheduleConfirmClickListener(StudentScheduleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra(StudentScheduleActivity.EXTRA_GRADE_ID, activity.gradeId);
		intent.putExtra(StudentScheduleActivity.EXTRA_SUBJECT_ID, activity.subjectId);
		intent.putExtra(StudentScheduleActivity.EXTRA_STATE_ID, activity.stateId);
		// StudentFragment acts only on RESULT_OK, so this result is what applies the chosen
		// filter.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
