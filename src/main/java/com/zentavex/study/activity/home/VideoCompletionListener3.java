/*
 * When playback ends, hides the controller if one is attached and then forwards completion to the
 * listener set on VideoViewOrder, passing the view's own player rather than the callback argument.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class VideoCompletionListener3 implements MediaPlayer.OnCompletionListener {
    final VideoViewOrder videoView;

    VideoCompletionListener3( VideoViewOrder videoViewOrder) {
        this.videoView = videoViewOrder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if(this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }

        if(this.videoView.completionListener != null) {
            this.videoView.completionListener.onCompletion(this.videoView.mediaPlayer);
        }

    }
}
