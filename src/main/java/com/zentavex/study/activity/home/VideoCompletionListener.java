/*
 * Completion callback of the video view on the tree play screen.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

/**
 * When playback ends, shows the waiting layer again, rewinds to the start and leaves landscape.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final HomeVideoTreePlayActivity activity;

	VideoCompletionListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.setWaitingVisibility(View.VISIBLE);
		// Rewinding to 0 means the next start begins at the start of the video.
		activity.videoView.seekTo(0);
		activity.mediaController.reset();
		// Flag 0 returns a forced landscape screen to portrait.
		activity.changeOrientation(0);
	}
}
