/*
 * Callbacks of the Umeng share board on the video screen. They act only through the activity's
 * sensorHelper and its player, so turning the phone while choosing a target does not rotate the
 * screen.
 */
package com.zentavex.study.activity.home;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Stops sensors and playback while the share board is up, and restarts the sensors when it closes.
 */
class ShareBoardListener implements SocializeListeners.UMShareBoardListener {
	final HomeVideoTreePlayActivity activity;

	ShareBoardListener(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		//分享框展示
		activity.sensorHelper.unregisterAllSensor();
		// Playback is only paused here; onDismiss does not resume it.
		activity.pausePlay();
	}

	@Override
	public void onDismiss() {
		//分享框关闭
		activity.sensorHelper.registerAllSensor();
	}
}
