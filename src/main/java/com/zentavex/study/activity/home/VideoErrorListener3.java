/*
 * Handles player errors for VideoViewOrder: logs both error codes, hides the controller, then
 * offers the error to the registered listener.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener3 implements MediaPlayer.OnErrorListener {
    final VideoViewOrder videoView;

    VideoErrorListener3(VideoViewOrder videoViewOrder) {
        this.videoView = videoViewOrder;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d(this.videoView.TAG, "Error: " + framework_err + "," + impl_err);
        if(this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }

        if(this.videoView.errorListener != null && this.videoView.errorListener.onError(this.videoView.mediaPlayer, framework_err, impl_err)) {
            return true;
        } else {
            if(this.videoView.getWindowToken() != null) {
                this.videoView.context.getResources();
            }

            // Both branches return true, so the platform treats every error as handled and does
            // not also report completion.
            return true;
        }
    }
}
