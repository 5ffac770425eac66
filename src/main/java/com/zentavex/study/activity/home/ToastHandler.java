/*
 * Handles messages on the thread that created it for RelatedQuestionFragment. Message 1 shows the
 * video_no_data toast and ends the list's pull-up refresh, since no request is sent that would end
 * it.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;

class ToastHandler extends Handler {
    final RelatedQuestionFragment fragment;

    ToastHandler(RelatedQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
                fragment.listView.onRefreshComplete();
                break;
        }
    }
}
