/*
 * On click, unregisters the orientation sensor and then calls changeOrientation on
 * QuestionActivity.
 */
package com.zentavex.study.activity.home;

import android.view.View;

class SensorToggleListener implements View.OnClickListener {
    final QuestionActivity activity;

    SensorToggleListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.orientationSensor.unregisterSensor();
        activity.changeOrientation();
    }
}
