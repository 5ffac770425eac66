/*
 * On click, stops the orientation sensor of CollectionVideoDetailActivity first, then calls
 * changeOrientation to switch the orientation by hand.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

class CollectionVideoOrientationClickListener implements View.OnClickListener {
	
	final CollectionVideoDetailActivity activity;

	CollectionVideoOrientationClickListener(CollectionVideoDetailActivity collectionVideoDetailActivity) {
		activity = collectionVideoDetailActivity;
	}

	 public void onClick(View view) {
		 activity.orientationSensor.unregisterSensor();
		 activity.changeOrientation();
	 }
}
