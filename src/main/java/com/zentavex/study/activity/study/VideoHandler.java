/*
 * Handles message 1 from the video list's pull-up listener by showing the no-data toast and ending
 * the refresh animation; other codes are ignored.
 */
package com.zentavex.study.activity.study;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;

class VideoHandler extends Handler {
    final VideoSearchFragment fragment;

    VideoHandler(VideoSearchFragment fragment) {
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
