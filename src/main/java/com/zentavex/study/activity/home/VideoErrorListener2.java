/*
 * Passes player errors and their what and extra codes to QuestionActivity.showError, and returns
 * false to report the error as not handled.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final QuestionActivity activity;

    VideoErrorListener2(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showError(what, extra);
        return false;
    }
}
