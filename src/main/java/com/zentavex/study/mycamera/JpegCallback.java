/*
 * Receives the JPEG bytes from a capture, stops the preview, and marks the CameraManager as not
 * previewing. It then decodes the bytes to a Bitmap and hands it to the manager's
 * pictureSavedListener.
 */
package com.zentavex.study.mycamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

class JpegCallback implements Camera.PictureCallback {
	final CameraManager cameraManager;

	JpegCallback(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	@Override
	public void onPictureTaken(byte[] jpeg, Camera camera) {
		Log.i("cam_dev", "myJpegCallback:onPictureTaken...");
		
		// Null or empty data returns early, so the preview keeps running and the listener is never
		// called.
		if (null == jpeg || jpeg.length == 0) {
			Log.e("cam_dev", "No media data returned");
			return;
		}

		// 收到照片后，停止预览
		cameraManager.camera.stopPreview();
		cameraManager.isPreviewing = false;

		Bitmap bmp = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		cameraManager.pictureSavedListener.onSaved(bmp);
	}
}
