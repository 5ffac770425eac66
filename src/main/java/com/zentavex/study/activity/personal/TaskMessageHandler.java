/*
 * Handles TaskActivity messages. A message with what 1 shows a no-data toast and ends loading;
 * what 2 only ends loading; any other code is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class TaskMessageHandler extends Handler {

	final TaskActivity activity;

	TaskMessageHandler(TaskActivity taskActivity) {
		activity = taskActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.showToast(activity.getResources().getString(R.string.video_no_data));
			activity.loadingFinished();
			break;
		case 2:
			activity.loadingFinished();
			break;
		}
	}
}
