/*
 * Prepared callback of the video view on the tree play screen.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

/**
 * When the player has prepared the video, hides the waiting views, shows the play control and
 * enables the media controller.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final HomeVideoTreePlayActivity activity;

	VideoPreparedListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtil.d("video prepared");
		activity.waitingLayout.setVisibility(View.GONE);
		activity.controlImage.setVisibility(View.VISIBLE);
		// videoReady lets the activity tell whether the current video has finished preparing.
		activity.videoReady = true;
		activity.progressBar.setVisibility(View.GONE);
		activity.mediaController.setEnabled(true);
	}
}
