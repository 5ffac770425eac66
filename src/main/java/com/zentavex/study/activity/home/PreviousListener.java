/*
 * Moves LessRecordPlayActivity to the previous record and plays it. Before the first record, it
 * restores the index and shows a toast instead.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.tools.util.LogUtil;

class PreviousListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    PreviousListener(LessRecordPlayActivity currentPlayerControl) {
        this.activity = currentPlayerControl;
    }

    @Override
    public void onClick(View v) {

        LogUtil.d("上一个");
        // The index is decremented before the check and undone on failure: from index 0 it becomes
        // -1, fails the check, and goes back to 0.
        activity.currentPosition--;
        if (activity.currentPosition >= 0) {
            activity.playRecordAt(activity.currentPosition);
        } else {
            activity.currentPosition++;
            activity.showToast("亲爱的同学，已经是第一个视频了~");
        }
    }

}
