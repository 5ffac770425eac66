/*
 * Runs once the question video is prepared. It hides the waiting overlay and the play image, shows
 * the control image, records in videoStarted that preparation finished, and enables the media
 * controller.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

class QuestionVideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final QuestionDetailActivity activity;

	QuestionVideoPreparedListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LogUtil.d("video prepared");
		activity.waitingLayout.setVisibility(View.GONE);
		activity.controlImage.setVisibility(View.VISIBLE);
		activity.videoStarted = true;
		activity.playImage.setVisibility(View.GONE);
		activity.mediaController.setEnabled(true);
	}
}
