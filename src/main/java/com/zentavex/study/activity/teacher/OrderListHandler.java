/*
 * Runs on the main thread and takes the NO_MORE_DATA message that LoadMoreRunnable posts. It ends
 * the loading state and tells the user there are no more orders. Any other message code is
 * ignored.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class OrderListHandler extends Handler {
	static final int NO_MORE_DATA = 1;
	final OrderListActivity activity;

	OrderListHandler(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NO_MORE_DATA) {
			activity.loadingFinished();
			activity.showToast(activity.getString(R.string.no_more_data));
		}
	}
}
