/*
 * Runs UI updates for the record screen on the handler's thread. Code 1 shows a no-data toast and
 * ends loading, code 2 only ends loading, and any other code is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;

class MallRecordHandler extends Handler {
    final MallRecordActivity activity;

    MallRecordHandler(MallRecordActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what){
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
