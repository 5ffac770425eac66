/*
 * Maps play-state changes from the custom VideoView onto the question detail overlays.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

class QuestionVideoStateListener implements VideoView.OnStateChangedListener {
	final QuestionDetailActivity activity;

	QuestionVideoStateListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(MediaPlayer mp, int playState) {

		// State 4 shows the overlay through setWaitingVisibility plus the control image. State 3
		// only hides the overlay. State 2 shows both the overlay and the control image directly.
		// Any other state leaves the views unchanged.
		if (playState == 4) {
			activity.setWaitingVisibility(View.VISIBLE);
			activity.controlImage.setVisibility(View.VISIBLE);
		} else if (playState == 3) {
			activity.waitingLayout.setVisibility(View.GONE);
		} else if (playState == 2) {
			activity.waitingLayout.setVisibility(View.VISIBLE);
			activity.controlImage.setVisibility(View.VISIBLE);
		}

	}
}
