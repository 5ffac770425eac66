/*
 * When playback finishes, returns the player to its starting state: the waiting overlay is shown,
 * the video is rewound to the start, the controller is reset and the activity's
 * changeOrientation(0) is called.
 */
package com.zentavex.study.activity.study;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Completion listener 视频播放结束监听
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
	final  SpecialVideoListActivity activity;

	CompletionListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.setWaitingVisibility(View.VISIBLE);
		activity.videoView.seekTo(0);
		activity.mediaController.reset();
		activity.changeOrientation(0);
	}
}
