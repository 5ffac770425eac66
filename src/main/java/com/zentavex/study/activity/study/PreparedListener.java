/*
 * Once the player is prepared, hides the waiting layout and the progress bar, shows the control
 * image, sets loading to true and enables the media controller.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

/**
 * prepared listener 视频播放准备监听
 */
class PreparedListener implements MediaPlayer.OnPreparedListener {
	final  SpecialVideoListActivity activity;

	PreparedListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtil.d("video prepared");
		activity.waitingLayout.setVisibility(View.GONE);
		activity.controlImg.setVisibility(View.VISIBLE);
		activity.loading = true;
		activity.progressBar.setVisibility(View.GONE);
		activity.mediaController.setEnabled(true);
	}
}
