/*
 * Finishes preparation for VideoViewOrder: it marks the view prepared, notifies its listener,
 * enables the controller and records the video size, then applies any pending seek and start. When
 * a size is known, those steps run here only if the surface size recorded by VideoSurfaceCallback
 * already matches; otherwise surfaceChanged applies them later.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class VideoPreparedListener3 implements MediaPlayer.OnPreparedListener {
    final VideoViewOrder videoView;

    VideoPreparedListener3(VideoViewOrder videoViewOrder) {
        this.videoView = videoViewOrder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        this.videoView.prepared = true;
        if(this.videoView.preparedListener != null) {
            this.videoView.preparedListener.onPrepared(this.videoView.mediaPlayer);
            // State 2 is sent only when a prepared listener is set as well as a state listener.
            if(this.videoView.stateListener != null) {
                this.videoView.notifyState(2);
            }
        }

        if(this.videoView.mediaController != null) {
            this.videoView.mediaController.setEnabled(true);
        }

        this.videoView.videoWidth = mp.getVideoWidth();
        this.videoView.videoHeight = mp.getVideoHeight();
        if(this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
            this.videoView.getHolder().setFixedSize(this.videoView.videoWidth, this.videoView.videoHeight);
            // Example: a 640x360 video on a surface still at 1280x720 returns here, and the later
            // surfaceChanged with 640x360 does the seek and start.
            if(this.videoView.sarNum != this.videoView.videoWidth || this.videoView.sarDen != this.videoView.videoHeight) {
                return;
            }

            if(this.videoView.pendingSeek != 0) {
                this.videoView.mediaPlayer.seekTo(this.videoView.pendingSeek);
                this.videoView.pendingSeek = 0;
            }

            if(this.videoView.startPending) {
                this.videoView.startPlay();
                this.videoView.startPending = false;
                if(this.videoView.mediaController != null) {
                    this.videoView.mediaController.show();
                }
            } else if(!this.videoView.isPlaying() && (this.videoView.pendingSeek != 0 || this.videoView.getCurrentPosition() > 0) && this.videoView.mediaController != null) {
                this.videoView.mediaController.show(0);
            }
        } else {
            // With no video size, as with audio only, no surface match is needed, so the seek and
            // start happen at once.
            if(this.videoView.pendingSeek != 0) {
                this.videoView.mediaPlayer.seekTo(this.videoView.pendingSeek);
                this.videoView.pendingSeek = 0;
            }

            if(this.videoView.startPending) {
                this.videoView.startPlay();
                this.videoView.startPending = false;
            }
        }

    }
}
