/*
 * Closes the alarm screen when the view this listener is attached to is tapped.
 */
package com.zentavex.study.receiver;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	final PlayAlarmActivity activity;
	
	FinishOnClickListener(PlayAlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
