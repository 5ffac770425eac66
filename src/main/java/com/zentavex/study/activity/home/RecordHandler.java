/*
 * Handles messages that RefreshListener sends for LessonRecordDetailActivity. Message 1 shows a
 * no-data toast and ends the refresh. Message 2 falls out of the switch and only ends the refresh.
 * Any other value does nothing.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class RecordHandler extends Handler {
    final LessonRecordDetailActivity activity;

    RecordHandler(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                this.activity.showToast(this.activity.getString(R.string.video_no_data));
                this.activity.listView.onRefreshComplete();
                return;
            case 2:
        }
        this.activity.listView.onRefreshComplete();
    }
}
