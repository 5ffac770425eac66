package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

/**
 * Turns rotation angles sent as message 888 into a requested screen orientation plus the sensor
 * flags.
 */
class OrientationHandler extends Handler {
    final CollectionVideoDetailActivity activity;

    OrientationHandler(CollectionVideoDetailActivity paramCollectionVideoDetailActivity) {
        this.activity = paramCollectionVideoDetailActivity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 888:
                // arg1 holds the device rotation angle in degrees
                int i = paramMessage.arg1;
                // Between 45 and 135 degrees the screen goes to reverse landscape (8) and only the
                // reverse flag is set.
                if ((i > 45) && (i < 135)) {
                    this.activity	.setRequestedOrientation(8);
                    this.activity.orientationSensor.setReverse_flag(true);
                    this.activity.orientationSensor.setSensor_flag(false);
                    this.activity.orientationSensor.setStretch_flag(false);
                    return;
                }
				// Between 135 and 225 the orientation is left unchanged; exact boundary angles
				// such as 45 or 135 match no range.
				if ((i > 135) && (i < 225)) {
                    return;
                }
				if ((i > 225) && (i < 315)) {
                    this.activity.setRequestedOrientation(0);
                    this.activity.orientationSensor.setSensor_flag(false);
                    this.activity
                            .orientationSensor.setStretch_flag(false);
                    this.activity.orientationSensor.setReverse_flag(false);
                    return;
                }
				// Only angles strictly between 315 and 360 or between 0 and 45 reach portrait (1);
				// all others return here.
				if (((i <= 315) || (i >= 360)) && ((i <= 0) || (i >= 45))) return;
				this.activity.setRequestedOrientation(1);
				this.activity.orientationSensor.setSensor_flag(true);
				this.activity.orientationSensor.setStretch_flag(true);
				this.activity.orientationSensor.setReverse_flag(false);
				return;
		}
	}
}
