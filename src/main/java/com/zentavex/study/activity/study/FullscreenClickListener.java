/*
 * Toggles the screen orientation when the fullscreen control is tapped, calling the activity's
 * no-argument changeOrientation only after the orientation sensor is switched off.
 */
package com.zentavex.study.activity.study;

import android.view.View;

/**
 * 切换横竖屏监听
 */
class FullscreenClickListener implements View.OnClickListener {
	final  SpecialVideoListActivity activity;

	FullscreenClickListener(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.orientationHelper.unregisterSensor();// 先注销传感器，再设置方向，否则横竖屏切换会互相作用
		activity.changeOrientation();
	}
}
