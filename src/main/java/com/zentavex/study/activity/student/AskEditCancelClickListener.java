/*
 * Closes the grade and subject popup and restores the background, leaving the saved indexes
 * unchanged.
 */
package com.zentavex.study.activity.student;

import android.view.View;

class AskEditCancelClickListener implements
		View.OnClickListener {
	private final AskEditActivity activity;

	AskEditCancelClickListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.subjectPopup.dismiss();
		activity.setBgDim_off();
	}
}
