/*
 * Refreshes the subject wheel when a wheel change crosses what AppUtils2.computeLevel reports,
 * loading subjects for the new grade value.
 */
package com.zentavex.study.activity.student;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.zentavex.study.util.AppUtils2;

class AskEditWheelListener implements
		OnWheelChangedListener {
	private final AskEditActivity activity;

	AskEditWheelListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (AppUtils2.computeLevel(oldValue, newValue)) {
			activity.subjectNames = AppUtils2.getKSubjectByKGrade(activity,
					newValue);
			// Wheel 1 is replaced with the new subject list and its selection reset to 0, so the
			// subject index stays within subjectNames.
			activity.chooseView.addOrUpdateWheel(1, activity.subjectNames, 0, null);
		}
	}

}
