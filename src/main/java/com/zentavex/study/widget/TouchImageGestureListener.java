/*
 * Turns a double tap into TouchImageView.toggleZoom at the tap point; returning true marks the tap
 * as consumed.
 */
package com.zentavex.study.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击缩放
 */
class TouchImageGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TouchImageView touchImage;

	TouchImageGestureListener(TouchImageView touchImage) {
		this.touchImage = touchImage;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		touchImage.toggleZoom(e.getX(), e.getY());
		return true;
	}
}
