package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;

/**
 * Passes player errors to the activity to be displayed.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
    VideoErrorListener(CollectionVideoDetailActivity paramCollectionVideoDetailActivity) {
        this.activity = paramCollectionVideoDetailActivity;
    }

    @Override
    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        this.activity.showError(paramInt1, paramInt2);
        // Returning false tells MediaPlayer the error was not handled, so the completion listener
        // is also called.
        return false;
    }

    final CollectionVideoDetailActivity activity;
}
