/*
 * Tracks the SurfaceView's lifetime for VideoView. A player opened before the surface exists gets
 * the surface here, and a player that outlives the surface is cut off from it.
 */
package com.zentavex.study.widget;

import android.view.SurfaceHolder;

/**
 * Attaches VideoView's player to the surface when it exists and detaches it when it goes; the
 * player itself is kept.
 */
class PlayerSurfaceCallback implements SurfaceHolder.Callback {

	final VideoView videoView;

	PlayerSurfaceCallback(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (videoView.mediaPlayer != null) {
			videoView.mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The controller is hidden too, since the picture it sits over is gone.
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.mediaPlayer != null) {
			videoView.mediaPlayer.setDisplay(null);
		}
	}
}
