/*
 * Maps VideoView state codes to overlay visibility: code 4 shows the waiting overlay and the
 * control image, code 3 hides the waiting overlay, code 2 shows waitingLayout directly plus the
 * control image, and any other code changes nothing.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * Video player state listener 视频播放状态监听
 */
class PlayerStateListener implements VideoView.OnStateChangedListener {
	final  SpecialVideoListActivity activity;

	PlayerStateListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(MediaPlayer mp, int what) {
		if (what == 4) {
			activity.setWaitingVisibility(View.VISIBLE);
			activity.controlImg.setVisibility(View.VISIBLE);
		} else if (what == 3) {
			activity.setWaitingVisibility(View.GONE);
		} else if (what == 2) {
			activity.waitingLayout.setVisibility(View.VISIBLE);
			activity.controlImg.setVisibility(View.VISIBLE);
		}
	}
}
