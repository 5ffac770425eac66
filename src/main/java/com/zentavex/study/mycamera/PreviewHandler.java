/*
 * Starts the camera preview only after two messages have arrived, counting them in the activity's
 * orientationDegrees field. Messages with what 1 and 2 are handled identically, and any other
 * value is ignored.
 */
package com.zentavex.study.mycamera;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

class PreviewHandler extends Handler {
	final MyCameraActivity activity;

	PreviewHandler(MyCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 计数到2时才开始预览
		case 1:
			// For example, one message with what 1 and one with what 2, in either order, bring the
			// count to 2. The preview then starts with the activity's surface holder and
			// screenRate, and the count resets to 0.
			activity.orientationDegrees++;
			if (activity.orientationDegrees == 2) {
				SurfaceHolder surfaceHolder = activity.cameraPreview
						.getSurfaceHolder();
				CameraManager.getInstance().doStartPreview(surfaceHolder,
						activity.screenRate);
				activity.orientationDegrees = 0;
			}

			break;
		case 2:
			activity.orientationDegrees++;
			if (activity.orientationDegrees == 2) {
				SurfaceHolder surfaceHolder = activity.cameraPreview
						.getSurfaceHolder();
				CameraManager.getInstance().doStartPreview(surfaceHolder,
						activity.screenRate);
				activity.orientationDegrees = 0;
			}

			break;
		}
	}
}
