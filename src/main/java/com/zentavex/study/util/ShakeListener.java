/*
 * Treats any accelerometer reading with an axis above 17 m/s² in magnitude, well over the 9.8 of
 * gravity at rest, as a shake and calls attendance(2) on the fragment.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.home.HomeFragment;

public class ShakeListener implements SensorEventListener {

    private Context context;
    private BaseFragment listener;
    private Vibrator vibrator = null;

    public ShakeListener(Context context, BaseFragment listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The fragment passed in must be a HomeFragment or the cast throws ClassCastException;
            // each event above the limit calls attendance again.
            if (Math.abs(values[0]) > 17
                    || Math.abs(values[1]) > 17
                    || Math.abs(values[2]) > 17){
                ((HomeFragment) listener).attendance(2);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
