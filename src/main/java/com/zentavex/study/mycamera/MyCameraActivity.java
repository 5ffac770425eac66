/*
 * Full-screen camera screen that previews, captures and hands pictures to CropperActivity.
 * onCreate starts an OpenCameraThread so the camera opens while the layout inflates. The
 * surface-created and camera-opened callbacks each post a message, 1 and 2, to PreviewHandler. A
 * captured Bitmap is written by SavePictureTask as a JPEG into the app's external cache directory
 * and then opened in the cropper, and an image picked with REQUEST_CODE_GALLERY goes to the same
 * cropper. onRestart reopens the camera that surfaceDestroyed released, and the orientation
 * listener runs only between onResume and onStop.
 */
package com.zentavex.study.mycamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.camera.ScreenHelper;
import com.zentavex.study.common.camera.GuidelineView;
import com.zentavex.study.common.crop.CropperActivity;
import com.tools.util.UIUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyCameraActivity extends BaseActivity implements CameraSurfaceView.SurfaceCreatedListener, CameraManager.CameraOpenListener {

	/**
	 * Set in onCreate after the layout is inflated, giving other classes a static path to the
	 * current activity.
	 */
	public static MyCameraActivity instance = null;
	Thread openThread;
	CameraSurfaceView cameraPreview = null;
	ImageView flashView;
	private ImageView captureView;
	private ImageView cancelView;
	private ImageView galleryView;
	private GuidelineView guidelineView;
	boolean flashOn;
	/**
	 * Stays -1 until adjustPreviewSize stores the ratio from ScreenHelper.
	 */
	float screenRate = -1f;
	int orientationDegrees = 0;
	/**
	 * Boxed Boolean: saveBitmap unboxes it, so it must be assigned before a save or the task
	 * throws NullPointerException.
	 */
	Boolean needRotate;
	private OrientationEventListener orientationListener;
	public static final String TAG = "zentavex_camera";
	public static final int REQUEST_CODE_GALLERY = 1000;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置为无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置为全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 首先... 开启线程去拿camera
		openThread = new OpenCameraThread(this);
		// Started before setContentView so that opening the camera overlaps with inflation;
		// results reach the UI through handler messages rather than direct calls from this thread.
		openThread.start();
		// 然后 ... 做界面的初始化 .... setContentView
		setContentView(R.layout.camera_activity);
		instance = this;
		// 初始化view
		initViews();
		// 绑定事件
		bindClickListeners();
		adjustPreviewSize();
		initOrientationListener();
	}

	private void initViews() {
		cameraPreview = UIUtil.find(this, R.id.camera_preview);
		flashView = UIUtil.find(this, R.id.camera_flash);
		cancelView = UIUtil.find(this, R.id.camera_cancel);
		captureView = UIUtil.find(this, R.id.camera_capture);
		galleryView = UIUtil.find(this, R.id.camera_gallery);
		guidelineView = UIUtil.find(this, R.id.guideline);

		if( !getPackageManager().hasSystemFeature("android.hardware.camera.flash") )
			flashView.setVisibility(View.GONE);
	}

	@Override
	public void onFinishCreated() {
		// message 1: surface is ready, start the preview
		handler.sendEmptyMessage(1);
	}

	/**
	 * 回调接口
	 */
	@Override
	public void cameraHasOpened() {
		// message 2: camera has been opened
		handler.sendEmptyMessage(2);
	}

	private void bindClickListeners() {
		flashView.setOnClickListener(clickListener);
		cancelView.setOnClickListener(clickListener);
		captureView.setOnClickListener(clickListener);
		galleryView.setOnClickListener(clickListener);
	}

	/**
	 * 处理preview ... screen .... camera
	 */
	private void adjustPreviewSize() {
		ViewGroup.LayoutParams layout_params = cameraPreview.getLayoutParams();
		Point point = ScreenHelper.getScreenMetrics(this);
		layout_params.width = point.x;
		layout_params.height = point.y;
		screenRate = ScreenHelper.getScreenRate(this);
		cameraPreview.setLayoutParams(layout_params);
	}

	/**
	 * Field initializers run at construction, before onCreate, so handler and clickListener
	 * already exist when the thread is started and the buttons are bound.
	 */
	Handler handler = new PreviewHandler(this);

	private View.OnClickListener clickListener = new CameraClickListener(this);



	/**
	 * Encodes and writes the bitmap on a background thread, then opens the cropper from
	 * onPostExecute on the UI thread.
	 */
	class SavePictureTask extends AsyncTask<Bitmap, Void, File> {

		@Override
		protected File doInBackground(Bitmap... params) {
			return saveBitmap(params);
		}

		@Override
		protected void onPostExecute(File destination) {
			showSavedPicture(destination);
		}

		@SuppressWarnings("deprecation")
		protected File saveBitmap(Bitmap ... params) {
			File destination = null;
			Bitmap bitmap = params[0];
			BufferedOutputStream bos = null;
//			1. Create the file name
			try {
				// Any failure to choose or open the file ends the task with null, so no cropper is
				// opened.
				destination = getPictureStorageFile();
				bos = new BufferedOutputStream(new FileOutputStream(destination));
			}catch(Exception ex) {
				Log.e(TAG, "failed to create file: " + ex.getMessage());
				return null;
			}
			try {
				if(needRotate) {
					Matrix matrix = new Matrix();
					matrix.setRotate(90);
					// Rotating by 90 swaps the dimensions, so a 1280x720 capture is saved as
					// 720x1280.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					// JPEG at quality 100.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					bos.close();
				} else {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					bos.close();
				}
			}catch (FileNotFoundException e) {
				Log.d(TAG, "File not found: " + e.getMessage());
			} catch (IOException e) {
				Log.d(TAG, "Error accessing file: " + e.getMessage());
			} finally {
				if(bos!=null)
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
			// May return null when file creation failed; showSavedPicture checks for that.
			return destination;
		}

		/**
		 * 保存图片成功跳转到编辑裁剪页面
		 */
		protected void showSavedPicture(File destination) {
			super.onPostExecute(destination);
			if(destination == null)
				return;
			Log.d(TAG, "the picture saved in " + destination.getAbsolutePath());
			Intent intent = new Intent(MyCameraActivity.this, CropperActivity.class);
			intent.setData(Uri.fromFile(destination));
			startActivity(intent);
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// surfaceDestroyed released the camera when the surface went away, so it is reopened here,
		// on the UI thread this time, and cameraHasOpened posts message 2 again.
		CameraManager.getInstance().doOpenCamera(this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		orientationListener.enable();
		// Clears a leftover on state, so the icon and flag read off again after returning.
		if(flashOn) {
			flashView.setImageResource(R.drawable.camera_flash_off);
			flashOn = false;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		orientationListener.disable();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only successful gallery results with a non-null intent are handled; the picked Uri is
		// passed both as data and as the uri extra.
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_GALLERY:
					if(intent!=null) {
						Uri uri = intent.getData();
						Intent it = new Intent(this, CropperActivity.class);
						it.setData(uri);
						it.putExtra("uri",uri);
						startActivity(it);
					}
					break;
			}
		}
	}

	public File getPictureStorageFile() throws Exception {
		// The literal is the value of Environment.MEDIA_MOUNTED; any other state, such as removed
		// or read-only, aborts the save.
		if (!"mounted".equals(Environment.getExternalStorageState())) {
			throw new Exception("no sdcard found or can't write in the sdcard!");
		}
		File dir = getExternalCacheDir();
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				String path = dir.getAbsolutePath();
				throw new Exception("failed to create directory: " + path);
			}
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String _datetime = dateFormat.format(new Date());
		// Names follow IMG_yyyyMMdd_HHmmss.jpg, so two captures within the same second map to one
		// path and the later write replaces the earlier file.
		return new File(dir.getPath() + File.separator + "IMG_" + _datetime + ".jpg");
	}

	private void initOrientationListener() {
		this.orientationListener = new OrientationListener(this, this);
	}
}
