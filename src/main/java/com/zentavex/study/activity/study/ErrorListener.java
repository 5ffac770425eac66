/*
 * Forwards player error codes to the activity's showError.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;

/**
 * Error listener
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
	final  SpecialVideoListActivity activity;

	ErrorListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.showError(what, extra);
		// Returning false tells MediaPlayer the error was not handled, so it then calls its
		// completion listener if one is set.
		return false;
	}
}
