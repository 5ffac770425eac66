/*
 * Stores the media player's latest buffering percentage on the owning VideoViewOrder and logs each
 * update.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.util.Log;

class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoViewOrder videoView;

    VideoBufferingListener(VideoViewOrder videoViewOrder) {
        this.videoView = videoViewOrder;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        this.videoView.bufferPercent = percent;
        Log.d("abel", "------mCurrentBufferPercentage = " + this.videoView.bufferPercent);
    }
}
