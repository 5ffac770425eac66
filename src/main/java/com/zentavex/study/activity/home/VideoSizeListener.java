/*
 * Records the video's size on VideoViewOrder whenever the player reports a change, then tells the
 * optional size listener. It then fixes the surface buffer to that size, skipping the fix while
 * either side is 0.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoViewOrder videoView;

    VideoSizeListener(VideoViewOrder videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        if (videoView.sizeChangeListener != null) {
            videoView.sizeChangeListener.doMyThings();
        }

        // Either side is 0 when the size is not yet known or there is no video, and a buffer of
        // that size would be unusable.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        }
    }
}
