/*
 * When playback finishes, shows the loading cover again, rewinds the video to the start, resets
 * the media controller and calls changeOrientation(0) on QuestionActivity.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final QuestionActivity activity;

    VideoCompletionListener2(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
        activity.mediaController.reset();
        activity.changeOrientation(0);
    }
}
