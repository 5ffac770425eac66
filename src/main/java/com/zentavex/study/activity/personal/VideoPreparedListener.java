package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;

import com.tools.util.LogUtil;

/**
 * Callback for the player becoming ready; it hides the loading views, shows the play control and
 * only then marks the video ready and enables the controller.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final CollectionVideoDetailActivity activity;

    VideoPreparedListener(CollectionVideoDetailActivity paramCollectionVideoDetailActivity) {
        this.activity = paramCollectionVideoDetailActivity;
    }

    @Override
    public void onPrepared(MediaPlayer paramMediaPlayer) {
        LogUtil.d("video prepared");
        // 8 is View.GONE and 0 below is View.VISIBLE.
        this.activity.loadingLayout.setVisibility(8);
        this.activity.controlImage.setVisibility(0);
        this.activity.videoReady = true;
        this.activity.progressBar.setVisibility(8);
        this.activity.mediaController.setEnabled(true);
    }
}
