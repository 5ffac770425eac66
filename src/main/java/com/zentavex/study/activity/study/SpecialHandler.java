/*
 * Handles message 1 from the special list's pull-up listener by showing the no-data text through
 * the activity's toast helper and ending the refresh animation; other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class SpecialHandler extends Handler {
    final SpecialActivity activity;

    SpecialHandler(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.showToast(activity.getResources().getString(R.string.video_no_data));
                activity.listView.onRefreshComplete();
                break;
        }
    }
}
