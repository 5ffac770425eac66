/*
 * Runs on the main thread after VideoView fails to open a path, and feeds that failure through the
 * same error and completion callbacks a live player would use.
 */
package com.zentavex.study.widget;

import android.media.MediaPlayer;

/**
 * Reports a video that could not be opened as a player error; an error the screen does not handle
 * then completes, as MediaPlayer does.
 */
class OpenErrorRunnable implements Runnable {
	final PlayerEventListener listener;
	final MediaPlayer mediaPlayer;

	OpenErrorRunnable(PlayerEventListener listener, MediaPlayer mediaPlayer) {
		this.listener = listener;
		this.mediaPlayer = mediaPlayer;
	}

	@Override
	public void run() {
		// A newer setVideoPath or stopPlayback has replaced this player: nothing to report.
		if (listener.videoView.mediaPlayer != mediaPlayer) {
			return;
		}
		// Extra 0 carries no detail; a false return from the screen leads on to completion.
		if (!listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)) {
			listener.onCompletion(mediaPlayer);
		}
	}
}
