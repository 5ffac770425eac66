/*
 * State callback of the VideoView widget; it only edits the activity's waitingLayout and
 * controlImage.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * Shows or hides the waiting layer for player states 2, 3 and 4; any other state changes nothing.
 */
class VideoStateListener implements VideoView.OnStateChangedListener {
	final HomeVideoTreePlayActivity activity;

	VideoStateListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(MediaPlayer mp, int state) {
		if (state == 4) {
			// State 4 goes through setWaitingVisibility, whereas state 2 sets waitingLayout
			// directly.
			activity.setWaitingVisibility(View.VISIBLE);
			activity.controlImage.setVisibility(View.VISIBLE);
		} else if (state == 3) {
			// State 3 only hides the waiting layer and leaves the play control as it is.
			activity.waitingLayout.setVisibility(View.GONE);
		} else if (state == 2) {
			activity.waitingLayout.setVisibility(View.VISIBLE);
			activity.controlImage.setVisibility(View.VISIBLE);
		}
	}
}
