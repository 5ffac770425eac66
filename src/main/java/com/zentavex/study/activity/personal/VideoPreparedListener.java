/*
 * Once the video is prepared, replaces the loading state with the controls: the loading layout and
 * progress bar are hidden, the control image is shown and the media controller is enabled.
 */
package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final CollectionVideoDetailActivity activity;

    VideoPreparedListener(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d("video prepared");
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.controlImage.setVisibility(View.VISIBLE);
        // videoReady becomes true only here, when the player reports it is prepared.
        this.activity.videoReady = true;
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.mediaController.setEnabled(true);
    }
}
