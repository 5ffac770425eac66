/*
 * Handles orientation and paging messages for the activity. Message 888 carries a device angle in
 * arg1 and picks the requested screen orientation together with the orientationHelper flags.
 * Message 1 shows the no-data toast and ends the list refresh; other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

/**
 * Handler 方向处理Handler
 */
class OrientationHandler extends Handler {
	final  SpecialVideoListActivity activity;

	OrientationHandler(SpecialVideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 888:
			int orientation = msg.arg1;
			// Example: 90 gives reverse landscape, 270 gives landscape, 10 or 340 gives portrait
			// and 180 does nothing; angles of exactly 0, 45, 135, 225 or 315 match no branch and
			// leave everything as it was.
			if (orientation > 45 && orientation < 135) {// 设置反向横屏
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				// Only this branch sets the reverse flag; the landscape and portrait branches
				// leave it unchanged.
				activity.orientationHelper.setReverse_flag(true);
				activity.orientationHelper.setSensor_flag(false);
				activity.orientationHelper.setStretch_flag(false);

			} else if (orientation > 135 && orientation < 225) {// 不处理

			} else if (orientation > 225 && orientation < 315) {// 设置横屏
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				activity.orientationHelper.setSensor_flag(false);
				activity.orientationHelper.setStretch_flag(false);

			} else if ((orientation > 315 && orientation < 360)	|| (orientation > 0 && orientation < 45)) {// 设置竖屏
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				activity.orientationHelper.setSensor_flag(true);
				activity.orientationHelper.setStretch_flag(true);
			}
			break;
		case 1:
			activity.showToast(activity.getResources().getString(R.string.video_no_data));
			activity.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
