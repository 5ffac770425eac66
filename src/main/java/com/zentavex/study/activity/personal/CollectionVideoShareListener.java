/*
 * Ties the share board to CollectionVideoDetailActivity. While the board is showing, all
 * orientation sensors are unregistered and playback is paused. When it closes the sensors are
 * registered again, but playback is not resumed here.
 */
package com.zentavex.study.activity.personal;

import com.umeng.socialize.controller.listener.SocializeListeners;

class CollectionVideoShareListener implements
		SocializeListeners.UMShareBoardListener {
	
	final CollectionVideoDetailActivity activity;

	CollectionVideoShareListener(CollectionVideoDetailActivity collectionVideoDetailActivity) {
		activity = collectionVideoDetailActivity;
	}

	 public void onShow() {
		 activity.orientationSensor.unregisterAllSensor();
		 activity.pausePlay();
	 }

	 public void onDismiss() {
		 activity.orientationSensor.registerAllSensor();
	 }
}
