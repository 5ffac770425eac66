/*
 * Opens the camera through CameraManager off the UI thread, passing the activity for both
 * arguments.
 */
package com.zentavex.study.mycamera;

class OpenCameraThread extends Thread {
	final MyCameraActivity activity;

	OpenCameraThread(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CameraManager.getInstance().doOpenCamera(activity, activity);
	}
}
