/*
 * Singleton that owns the android.hardware.Camera the app uses and drives it through open,
 * preview, capture and release. doOpenCamera opens the camera and notifies a listener.
 * doStartPreview then sets JPEG output, picture and preview sizes and focus, binds a SurfaceHolder
 * and starts the preview. doTakePicture captures while previewing, passing MyShutterCallback and
 * JpegCallback, both built with this manager, and doStopCamera releases everything. The camera,
 * isPreviewing, previewRate and the saved-picture listener are shared across these calls, so open
 * must come before preview and preview before capture.
 */
package com.zentavex.study.mycamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import com.zentavex.study.util.camera.CameraParamsHelper;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.io.IOException;

// 用来管理Camera....
public class CameraManager {
	private static CameraManager instance;
	Camera camera;
	boolean isPreviewing = false;
	/**
	 * -1 means no preview is configured; doStartPreview stores the rate it used and doStopCamera
	 * resets it.
	 */
	private float previewRate = -1f;
	private static final String TAG = "wqf";
	private Camera.Parameters parameters;
	Camera.ShutterCallback shutterCallback = new MyShutterCallback(this);
	Camera.PictureCallback pictureCallback = new JpegCallback(this);
	PictureSavedListener pictureSavedListener;

	// 构造方法私有化
	private CameraManager() {}

	/**
	 * Synchronized so that two threads calling for the first time together still get one shared
	 * instance.
	 */
	public synchronized static CameraManager getInstance() {
		if (instance == null) {
			instance = new CameraManager();
		}
		return instance;
	}

	/**
	 * Torch mode keeps the light on continuously instead of firing only during capture; does
	 * nothing if the camera is not open.
	 */
	public void openFlash() {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
	}

	public void closeFlash() {
		if (camera == null) {
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}

	/**
	 * The listener is called whether or not Camera.open succeeded, and Camera.open returns null on
	 * devices without a back-facing camera, so later steps check camera for null.
	 */
	public void doOpenCamera(CameraOpenListener listener, Context context) {
		Log.i(TAG, "Camera open....");
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			ToastUtil.showToast(context, "请去系统设置中打开相关权限！");
		}
		Log.i(TAG, "Camera open over....");
		if (listener != null) {
			listener.cameraHasOpened();
		}
	}

	public void doStartPreview(SurfaceHolder holder, float previewRate) {
		Log.i(TAG, "doStartPreview...");
		if (isPreviewing) {
			camera.stopPreview();
		} else if (camera != null) {
			parameters = camera.getParameters();
			parameters.setPictureFormat(PixelFormat.JPEG);
			CameraParamsHelper.getInstance().printSupportPictureSize(parameters);
			CameraParamsHelper.getInstance().printSupportPreviewSize(parameters);

			Camera.Size pictureSize = CameraParamsHelper.getInstance().getPropPictureSize(
					parameters.getSupportedPictureSizes(), previewRate, 1280);
			parameters.setPictureSize(pictureSize.width, pictureSize.height);
			Camera.Size previewSize = CameraParamsHelper.getInstance().getPropPreviewSize(
					parameters.getSupportedPreviewSizes(), previewRate, 1280);
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			CameraParamsHelper.getInstance().printSupportFocusMode(parameters);

			// Set only when the mode is listed, since Camera.setParameters throws on an
			// unsupported value.
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

			camera.setParameters(parameters);
			try {
				camera.setPreviewDisplay(holder);
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
			isPreviewing = true;
			this.previewRate = previewRate;
			// Read back so the log shows the sizes the driver actually accepted.
			parameters = camera.getParameters();

			Log.i(TAG, "最终设置:PreviewSize--With = " + parameters.getPreviewSize().width
					+ "Height = " + parameters.getPreviewSize().height);
			Log.i(TAG, "最终设置:PictureSize--With = = " + parameters.getPictureSize().width
					+ "Height = " + parameters.getPictureSize().height);
		}
	}

	public void doStopCamera() {
		if (camera != null) {
			// The preview callback is cleared before stopping, and the camera is released so other
			// users can open it; nulling the field turns later calls into no-ops.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			isPreviewing = false;
			previewRate = -1f;
			camera.release();
			camera = null;
		}
	}

	public void doTakePicture(PictureSavedListener listener) {
		// Ignored unless previewing; JpegCallback clears isPreviewing when the picture arrives.
		if (isPreviewing && (camera != null)) {
			// Stored in a field because takePicture reports the result asynchronously through
			// pictureCallback.
			this.pictureSavedListener = listener;
			camera.takePicture(shutterCallback, null, pictureCallback);
		}
	}

	public interface PictureSavedListener {
		void onSaved(Bitmap bitmap);
	}

	public interface CameraOpenListener {
		public void cameraHasOpened();
	}

}
