/*
 * Handles code 1, sent when no further message pages exist. It shows a no-data toast and completes
 * the pull-to-refresh so its indicator stops.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class MyMessageDetailHandler extends Handler {
    final MyMessageDetailActivity activity;

    MyMessageDetailHandler(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getString(R.string.video_no_data));
                activity.listView.onRefreshComplete();
        }
    }
}
