/*
 * Turns rotation-angle messages into a requested screen orientation for
 * CollectionVideoDetailActivity and records the choice in the activity's orientationSensor flags.
 * Only messages whose what is 888 are handled; all others are ignored.
 */
package com.zentavex.study.activity.personal;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class OrientationHandler extends Handler {
    final CollectionVideoDetailActivity activity;

    OrientationHandler(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 888:
                // arg1 holds the device rotation angle in degrees
                int angle = msg.arg1;
                // Between 45 and 135 degrees the screen goes to reverse landscape and only the
                // reverse flag is set.
                if ((angle > 45) && (angle < 135)) {
                    this.activity	.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    this.activity.orientationSensor.setReverse_flag(true);
                    this.activity.orientationSensor.setSensor_flag(false);
                    this.activity.orientationSensor.setStretch_flag(false);
                    return;
                }
				// Angles between 135 and 225 leave orientation and flags unchanged. So do exactly
				// 0, 45, 135, 225 and 315, which fall in no range.
				if ((angle > 135) && (angle < 225)) {
                    return;
                }
				// For example, 270 requests plain landscape and clears all three flags.
				if ((angle > 225) && (angle < 315)) {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.activity.orientationSensor.setSensor_flag(false);
                    this.activity
                            .orientationSensor.setStretch_flag(false);
                    this.activity.orientationSensor.setReverse_flag(false);
                    return;
                }
				// Only angles strictly between 315 and 360 or between 0 and 45 reach portrait;
				// all others return here.
				if (((angle <= 315) || (angle >= 360)) && ((angle <= 0) || (angle >= 45))) return;
				// Portrait, reached for an angle such as 20 or 330, turns the sensor and stretch
				// flags on and the reverse flag off.
				this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				this.activity.orientationSensor.setSensor_flag(true);
				this.activity.orientationSensor.setStretch_flag(true);
				this.activity.orientationSensor.setReverse_flag(false);
				return;
		}
	}
}
