/*
 * Tracks device orientation from the accelerometer through two listeners that share the public
 * flags. initSensor registers both; AutoRotateListener sets sensorFlag from the tilt angle and
 * registers OrientationForwarder again whenever sensorFlag equals stretchFlag.
 * OrientationForwarder posts the angle to the handler only while the two flags differ. The
 * unregister and register methods do nothing until initSensor has run.
 */
package com.zentavex.study.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public class SensorController {

    private SensorManager sensorManager;
    private OrientationForwarder orientationListener;
    private Sensor sensor;

    private SensorManager reverseSensorManager;
    private Sensor reverseSensor;
    private AutoRotateListener reverseListener;

    /**
     * Written from the sensor callbacks: true after a reading in the band near 0 degrees, false
     * after the bands near 90 or 270.
     */
    public boolean sensorFlag = true; // the flag of sensor
    public boolean stretchFlag = true; // the flag of stretch
    public boolean reverseFlag = false;

    private Context context;

    private Handler handler;

    public SensorController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean getSensor_flag() {
        return sensorFlag;
    }

    public void setSensor_flag(boolean flag) {
        this.sensorFlag = flag;
    }

    public boolean getStretch_flag() {
        return stretchFlag;
    }

    public void setStretch_flag(boolean flag) {
        this.stretchFlag = flag;
    }

    public boolean getReverse_flag() {
        return reverseFlag;
    }

    public void setReverse_flag(boolean flag) {
        this.reverseFlag = flag;
    }

    // 初始化传感器
    public void initSensor() {

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        orientationListener = new OrientationForwarder(handler);
        sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);

        // A second listener on the same accelerometer keeps updating sensorFlag even after
        // unregisterSensor removes only the forwarding listener.
        reverseSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        reverseSensor = reverseSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        reverseListener = new AutoRotateListener();
        reverseSensorManager.registerListener(reverseListener, reverseSensor, SensorManager.SENSOR_DELAY_UI);
    }

    // 注销传感器
    public void unregisterSensor() {
        // Removes only the forwarder, so AutoRotateListener can register it again once the flags
        // match.
        if (sensorManager != null)
            sensorManager.unregisterListener(orientationListener);
    }

    public void unregisterAllSensor() {
        if (sensorManager != null && reverseSensorManager != null) {
            sensorManager.unregisterListener(orientationListener);
            reverseSensorManager.unregisterListener(reverseListener);
        }
    }

    public void registerAllSensor() {
        if (sensorManager != null) {
            sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
            reverseSensorManager.registerListener(reverseListener, reverseSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }


    /**
     * Listener to watch if the phone device was rotated.
     */
    public class AutoRotateListener implements SensorEventListener {

        public static final int NONE = -1;
        private static final int PORTRAIT = 0;
        private static final int LANDSCAPE = 1;
        private static final int REVERSE = 2;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // nop
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;

            int orientation = NONE;

            float X = -values[0];
            float Y = -values[1];
            float Z = -values[2];

            // Only the x-y part of gravity counts; when the phone lies flat, z dominates,
            // magnitude*4 falls below z squared, and orientation stays NONE.
            float magnitude = X * X + Y * Y;

            // Don't trust the angle if the magnitude is small compared to the z
            // value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29578f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                // Example: values (9.8, 0, 0) give X = -9.8 and Y = 0, atan2 is 180 degrees, so
                // orientation is 90 - 180 = -90, normalized to 270.
                orientation = 90 - Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // The bands have open ends: 226-314 and 46-134 clear sensorFlag, 316-359 and 1-44 set
            // it, and 0, 45, 135-225, 315 and NONE leave it unchanged.
            if (orientation > 225 && orientation < 315) {
                sensorFlag = false;
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                sensorFlag = true;
            } else if (orientation > 45 && orientation < 135) {
                sensorFlag = false;
            }

            // Registering whenever the flags match restores the forwarder after unregisterSensor;
            // the forwarder then ignores events until the flags differ.
            if (stretchFlag == sensorFlag) {
                // 注册监听器
                sensorManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }

    }

    /**
     * Listener to watch if the phone device was rotated.
     */
    public class OrientationForwarder implements SensorEventListener {

        public static final int NONE = -1;
        private static final int PORTRAIT = 0;
        private static final int LANDSCAPE = 1;
        private static final int REVERSE = 2;

        private Handler handler;

        public OrientationForwarder(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // nop
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (sensorFlag != stretchFlag) {
                float[] values = event.values;

                int orientation = NONE;

                float X = -values[0];
                float Y = -values[1];
                float Z = -values[2];

                float magnitude = X * X + Y * Y;

                // Don't trust the angle if the magnitude is small compared to the z
                // value
                if (magnitude * 4 >= Z * Z) {
                    float OneEightyOverPi = 57.29578f;
                    float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                    orientation = 90 - Math.round(angle);
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }
                // Sends what 888 with the angle in arg1, from 0 to 359, or NONE (-1) when the
                // phone is too flat to judge.
                if (handler != null)
                    handler.obtainMessage(888, orientation, 0).sendToTarget();
            }
        }
    }

}
