package com.zentavex.study.activity.home;

import android.media.MediaPlayer;

/**
 * Plays the next record when one finishes; after the last one it shows a toast instead of wrapping
 * around.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
    final LessRecordPlayActivity activity;

    CompletionListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer player) {
        this.activity.currentPosition = (1 + this.activity.currentPosition);
        if (this.activity.currentPosition < this.activity.recordDetails.size()) {
            this.activity.playRecordAt(this.activity.currentPosition);
        } else {
            // Steps back as NextListener does, so the index returned to the list stays on the last record.
            this.activity.currentPosition--;
            this.activity.showToast("亲爱的同学，已经是最后一个视频了~");
        }
    }
}
