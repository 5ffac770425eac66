/*
 * When the video is prepared, hides LessRecordPlayActivity's waiting layout and progress bar,
 * shows the control image, and enables the controller's pause button and seek bar.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

class PreparedListener implements MediaPlayer.OnPreparedListener{
    final LessRecordPlayActivity activity;

    PreparedListener(LessRecordPlayActivity currentPlayerControl) {
        this.activity = currentPlayerControl;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.waitingLayout.setVisibility(View.GONE);
        activity.controlImage.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.mediaController.setEnabled(true);

    }
}
