/*
 * Receives every callback from the MediaPlayer that VideoView creates and turns it into VideoView
 * state changes and queued work, then passes it to the screen's own listeners. It reads and writes
 * VideoView's package fields directly, so the two classes share that state.
 */
package com.zentavex.study.widget;

import android.media.MediaPlayer;

/**
 * MediaPlayer callbacks of VideoView: moves its state, runs the queued seek and start, and hands
 * on to the listeners the screen set.
 */
class PlayerEventListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnVideoSizeChangedListener {

	final VideoView videoView;

	PlayerEventListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The screen's listener runs first; a start() it calls is queued and runs below, after
		// state 2 has been reported.
		if (videoView.preparedListener != null) {
			videoView.preparedListener.onPrepared(mp);
		}
		videoView.setState(VideoView.STATE_PREPARED);
		// The seek runs only now, once setState has made isInPlaybackState true; before that,
		// seekTo would just queue it again.
		if (videoView.pendingSeek != 0) {
			videoView.seekTo(videoView.pendingSeek);
		}
		if (videoView.startPending) {
			videoView.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Cleared so that a start queued earlier cannot fire when a later video is prepared.
		videoView.startPending = false;
		videoView.setState(VideoView.STATE_PLAYBACK_COMPLETED);
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(mp);
		}
	}

	/**
	 * Returns what the screen's listener returns (false lets MediaPlayer go on to completion);
	 * without a listener the error counts as handled.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoView.startPending = false;
		videoView.setState(VideoView.STATE_ERROR);
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.errorListener != null) {
			return videoView.errorListener.onError(mp, what, extra);
		}
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// Kept for getBufferPercentage, as the percent MediaPlayer reports, from 0 to 100.
		videoView.bufferPercent = percent;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// 0 x 0 comes before the size is known and is skipped.
		if (width != 0 && height != 0) {
			// Makes the surface buffer match the video's pixel size, for example 640 x 360.
			videoView.getHolder().setFixedSize(width, height);
		}
	}
}
