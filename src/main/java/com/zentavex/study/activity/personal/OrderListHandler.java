/*
 * Handles messages for the order list. Message what 1 shows the no-data toast and ends the list's
 * refresh state. Every other what value is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class OrderListHandler extends Handler {
    final OrderListActivity activity;

    OrderListHandler(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getString(R.string.video_no_data));
                activity.listView.onRefreshComplete();
                break;
        }
    }
}
