/*
 * Answers message 1, which PaperRefreshListener sends when no pages remain, with a no-data toast
 * and the end of the pull refresh. Other message codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class PaperHandler extends Handler {

	final PaperActivity activity;

	PaperHandler(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showToast(activity.getString(R.string.video_no_data));
			activity.paperListView.onRefreshComplete();
			break;
		}
	}

}
