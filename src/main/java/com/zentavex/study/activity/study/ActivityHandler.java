/*
 * Turns orientation angles posted to this handler into requested screen orientations, and keeps
 * the activity's sensor helper flags in step with the orientation chosen.
 */
package com.zentavex.study.activity.study;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {	
	final QuestionDetailActivity activity;
	 ActivityHandler(QuestionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only messages whose what is 888 are handled; any other message is ignored.
		switch (msg.what) {
		case 888:
			int degree = msg.arg1;// 获取角度
			// Bounds are exclusive, so an angle of exactly 0, 45, 135, 225 or 315 matches no
			// branch. Any angle from 136 to 224 also changes nothing, so the orientation and flags
			// stay as they were.
			if (degree > 45 && degree < 135) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				activity.sensorHelper.setReverse_flag(true);
				activity.sensorHelper.setSensor_flag(false);
				activity.sensorHelper.setStretch_flag(false);
			} else if (degree > 135 && degree < 225) {
			} else if (degree > 225 && degree < 315) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				activity.sensorHelper.setSensor_flag(false);
				activity.sensorHelper.setStretch_flag(false);
				activity.sensorHelper.setReverse_flag(false);
			} else if ((degree > 315 && degree < 360)
					|| (degree > 0 && degree < 45)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				activity.sensorHelper.setSensor_flag(true);
				activity.sensorHelper.setStretch_flag(true);
				activity.sensorHelper.setReverse_flag(false);
			}

			break;
		}
	}
}
