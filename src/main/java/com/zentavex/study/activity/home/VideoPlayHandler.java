/*
 * Main-thread handler of HomeVideoTreePlayActivity. Message 888 carries a sensor angle in arg1,
 * and the handler sets the requested orientation together with the three sensorHelper flags.
 * Message 1 ends a pull-up with the no-data toast.
 */
package com.zentavex.study.activity.home;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

/**
 * Handles sensor orientation messages (888) and the no-more-data message (1) of the playlist.
 */
class VideoPlayHandler extends Handler {
	final HomeVideoTreePlayActivity activity;

	VideoPlayHandler(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 888:
			// arg1 is the device angle in degrees; the exact bounds 45, 135, 225 and 315 change
			// nothing.
			int orientation = msg.arg1;
			// Example: arg1 of 90 gives reverse landscape, with only the reverse flag left true.
			if (orientation > 45 && orientation < 135) {// 设置反向横屏
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				activity.sensorHelper.setReverse_flag(true);
				activity.sensorHelper.setSensor_flag(false);
				activity.sensorHelper.setStretch_flag(false);
			} else if (orientation > 135 && orientation < 225) {// 不处理

			} else if (orientation > 225 && orientation < 315) {// 设置横屏
				// Example: 270 gives normal landscape, with all three flags false.
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				activity.sensorHelper.setSensor_flag(false);
				activity.sensorHelper.setStretch_flag(false);
				activity.sensorHelper.setReverse_flag(false);
			} else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {// 设置竖屏
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// Only the portrait branch turns the sensor and stretch flags back on.
				activity.sensorHelper.setSensor_flag(true);
				activity.sensorHelper.setStretch_flag(true);
				activity.sensorHelper.setReverse_flag(false);
			}
			break;
		// Sent by PullRefreshListener when every page is already loaded.
		case 1:
			activity.showToast(activity.getString(R.string.video_no_data));
			activity.videoListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
