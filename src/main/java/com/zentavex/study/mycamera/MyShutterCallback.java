/*
 * Shutter callback that CameraManager passes to Camera.takePicture; it only logs when the shutter
 * fires.
 */
package com.zentavex.study.mycamera;

import android.hardware.Camera;
import android.util.Log;

class MyShutterCallback implements Camera.ShutterCallback {
	final CameraManager cameraManager;
	MyShutterCallback(CameraManager mgr) {
		this.cameraManager = mgr;
	}
	@Override
	public void onShutter() {
		Log.i("wqf","myShutterCallback:onShutter...");
	}
}
