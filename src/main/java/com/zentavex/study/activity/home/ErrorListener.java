/*
 * Reports every playback error as unhandled by returning false, which under MediaPlayer's contract
 * lets the completion listener run afterwards.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final LessRecordPlayActivity activity;

    ErrorListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer player, int what, int extra) {
        return false;
    }
}
