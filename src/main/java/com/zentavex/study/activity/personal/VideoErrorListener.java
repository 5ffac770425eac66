/*
 * Passes the player's error codes to the activity's showError.
 */
package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    VideoErrorListener(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.activity.showError(what, extra);
        // Returning false reports the error to the player as not handled.
        return false;
    }

    final CollectionVideoDetailActivity activity;
}
