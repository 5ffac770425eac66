/*
 * SurfaceView that gives the camera preview its drawing surface and relays the surface lifecycle
 * to the hosting activity. Creation is forwarded to the host's onFinishCreated, and destruction
 * stops and releases the shared CameraManager camera.
 */
package com.zentavex.study.mycamera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback{
	CameraManager cameraManager;
	Context context;
	private static final String TAG = "wqf";
	SurfaceHolder surfaceHolder;
	private SurfaceCreatedListener callback;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		surfaceHolder=getHolder();
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		// Camera preview needs the push-buffer type on old platform versions; newer ones set it on
		// their own.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		// The host context must implement SurfaceCreatedListener, otherwise this cast throws
		// ClassCastException during inflation.
		callback=(SurfaceCreatedListener)this.context;
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i(TAG, "surfaceCreated...");
		callback.onFinishCreated();
	
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i(TAG, "surfaceChanged...");
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i(TAG, "surfaceDestroyed...");
		CameraManager.getInstance().doStopCamera();
	}
	
	public SurfaceHolder getSurfaceHolder(){
		return this.surfaceHolder;
	}
	
	
	public interface SurfaceCreatedListener {
	    void onFinishCreated();
	}
}
