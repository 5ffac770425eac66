/*
 * Click handler on the question detail screen that unregisters the orientation sensor and then
 * toggles the activity's orientation.
 */
package com.zentavex.study.activity.study;

import android.view.View;

class OrientationClickListener implements View.OnClickListener {
	final QuestionDetailActivity activity;

	OrientationClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sensorHelper.unregisterSensor();
		activity.changeOrientation();
	}
}
