/*
 * Once the player is prepared, hides the loading cover and progress bar, shows the play control,
 * marks the video ready and enables the media controller. These are the same readiness fields
 * BitmapLoadHandler sets.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.tools.util.LogUtil;

class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
    final QuestionActivity activity;

    VideoPreparedListener2(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.d("video prepared");

        activity.loadingLayout.setVisibility(View.GONE);
        activity.controlImg.setVisibility(View.VISIBLE);
        activity.videoReady = true;
        activity.loadingBar.setVisibility(View.GONE);

        activity.mediaController.setEnabled(true);
    }
}
