/*
 * Ties the drawing surface's lifecycle to VideoViewOrder. Creating a surface stores the holder and
 * opens the video. A size change records the surface size and, once the prepared player's video
 * size matches it, applies the pending seek and start. Destroying the surface hides the controller
 * and releases the player.
 */
package com.zentavex.study.activity.home;

import android.view.SurfaceHolder;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoViewOrder videoView;

    VideoSurfaceCallback(VideoViewOrder videoViewOrder) {
        this.videoView = videoViewOrder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Stored so VideoPreparedListener3 can compare these values with the video size if
        // preparation finishes after this call.
        this.videoView.sarNum = w;
        this.videoView.sarDen = h;
        boolean isValidState = this.videoView.mediaPlayer != null && this.videoView.prepared;
        boolean hasValidSize = this.videoView.videoWidth == w && this.videoView.videoHeight == h;
        if(this.videoView.mediaPlayer != null && isValidState && hasValidSize) {
            if(this.videoView.pendingSeek != 0) {
                this.videoView.mediaPlayer.seekTo(this.videoView.pendingSeek);
                this.videoView.pendingSeek = 0;
            }

            if(this.videoView.startPending) {
                this.videoView.startPlay();
                this.videoView.startPending = false;
            }

            if(this.videoView.mediaController != null) {
                this.videoView.mediaController.show();
            }
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.videoView.surfaceHolder = holder;
        this.videoView.openVideo();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.videoView.surfaceHolder = null;
        if(this.videoView.mediaController != null) {
            this.videoView.mediaController.hide();
        }

        if(this.videoView.mediaPlayer != null) {
            this.videoView.mediaPlayer.reset();
            this.videoView.mediaPlayer.release();
            // Cleared so later callbacks see no player and skip their player work.
            this.videoView.mediaPlayer = null;
        }

    }
}
