/*
 * Shows or hides QuestionActivity's loading cover as the custom VideoView reports state changes.
 * States 4 and 2 show the cover and the play control, state 3 hides the cover, and any other state
 * changes nothing.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

class VideoStateListener2 implements VideoView.OnStateChangedListener {
    final QuestionActivity activity;

    VideoStateListener2(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        if (state == 4) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.controlImg.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            activity.loadingLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
            activity.controlImg.setVisibility(View.VISIBLE);
        }
    }
}
