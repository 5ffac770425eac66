/*
 * When playback ends, shows the loading overlay, rewinds the video to its start, resets the media
 * controller and calls changeOrientation with 0.
 */
package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;
import android.view.View;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    VideoCompletionListener(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.activity.setLoadingVisibility(View.VISIBLE);
        this.activity.videoView.seekTo(0);
        this.activity.mediaController.reset();
        this.activity.changeOrientation(0);
    }

    final CollectionVideoDetailActivity activity;
}
