/*
 * Handles messages for CollectionVideoListFragment. A message with what 1 shows the no-data toast
 * and ends the pull-to-refresh animation; any other message is ignored.
 */
package com.zentavex.study.activity.personal;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;

class VideoListHandler extends Handler {
    final CollectionVideoListFragment fragment;

    VideoListHandler(CollectionVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                Toast.makeText(this.fragment.getActivity(), R.string.video_no_data, Toast.LENGTH_SHORT).show();
                this.fragment.videoListView.onRefreshComplete();
        }
    }
}
