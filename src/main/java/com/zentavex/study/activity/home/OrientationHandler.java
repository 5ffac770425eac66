/*
 * Turns an angle in degrees, sent as message 888 in arg1, into a requested screen orientation for
 * QuestionActivity. It also sets the orientation sensor's reverse, sensor and stretch flags to
 * match. Angles near 90 give reverse landscape, near 270 plain landscape, and near 0 or 360
 * portrait with the sensor and stretch flags on.
 */
package com.zentavex.study.activity.home;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class OrientationHandler extends Handler {
    final QuestionActivity activity;

    OrientationHandler(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888:
                int orientation = msg.arg1;

                // All bounds are exclusive, so exactly 0, 45, 135, 225, 315 or 360 and any
                // negative value change nothing. For example, 100 gives reverse landscape, 300
                // gives landscape and 20 gives portrait.
                if (orientation > 45 && orientation < 135) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    activity.orientationSensor.setReverse_flag(true);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                } else if (orientation > 135 && orientation < 225) {
                    // 135..225: orientation is left unchanged
                } else if (orientation > 225 && orientation < 315) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.orientationSensor.setSensor_flag(false);
                    activity.orientationSensor.setStretch_flag(false);
                    activity.orientationSensor.setReverse_flag(false);
                } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.orientationSensor.setSensor_flag(true);
                    activity.orientationSensor.setStretch_flag(true);
                    activity.orientationSensor.setReverse_flag(false);
                }
                break;
        }
    }
}
