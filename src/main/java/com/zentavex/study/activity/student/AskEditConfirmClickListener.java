/*
 * Saves the wheel choices when the grade and subject popup is confirmed and shows them as
 * "grade/subject".
 */
package com.zentavex.study.activity.student;

import android.view.View;

class AskEditConfirmClickListener implements
		View.OnClickListener {
	private final AskEditActivity activity;

	AskEditConfirmClickListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.subjectPopup.dismiss();
		activity.setBgDim_off();
		// Wheel 0 gives the grade index and wheel 1 the subject index. Both must fall within
		// gradeNames and subjectNames, which the wheel listener keeps in step.
		activity.gradeIndex = activity.chooseView.getChild(0).getCurrentItem();
		activity.subjectIndex = activity.chooseView.getChild(1).getCurrentItem();
		activity.subjectView.setText(activity.gradeNames[activity.gradeIndex] + "/"
				+ activity.subjectNames[activity.subjectIndex]);
	}
}
