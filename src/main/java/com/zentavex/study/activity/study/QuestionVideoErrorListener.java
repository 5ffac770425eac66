/*
 * Sends video player errors, with their what and extra codes, to the question detail activity;
 * returning false reports the error to the player as not handled.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;

class QuestionVideoErrorListener implements MediaPlayer.OnErrorListener {
	final QuestionDetailActivity activity;

	QuestionVideoErrorListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.showVideoError(what, extra);
		return false;
	}
}
