/*
 * Error callback of the video view; the what and extra codes are passed unchanged to showError on
 * HomeVideoTreePlayActivity.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

/**
 * Hands the player error codes to the activity to display.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final HomeVideoTreePlayActivity activity;

	VideoErrorListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.showError(what, extra);
		// Returning false lets MediaPlayer go on and call its completion listener after the error.
		return false;
	}
}
