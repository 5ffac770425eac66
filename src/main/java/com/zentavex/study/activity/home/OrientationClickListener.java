/*
 * Click handler for the orientation button. It stops sensor-driven rotation and then hands the
 * change to the activity.
 */
package com.zentavex.study.activity.home;

import android.view.View;

/**
 * The sensor is switched off before a manual orientation toggle so the rotation is not overridden
 * straight away.
 */
class OrientationClickListener implements View.OnClickListener {
	final HomeVideoTreePlayActivity activity;

	OrientationClickListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sensorHelper.unregisterSensor();
		activity.changeOrientation();
	}
}
