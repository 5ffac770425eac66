/*
 * After the question video finishes, shows the waiting overlay, rewinds the player to the start,
 * resets the media controller and passes LANDSCAPE to the activity's changeOrientation(int).
 */
package com.zentavex.study.activity.study;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.View;

class QuestionVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final QuestionDetailActivity activity;

	QuestionVideoCompletionListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.setWaitingVisibility(View.VISIBLE);
		activity.videoView.seekTo(0);
		activity.mediaController.reset();
		activity.changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
}
