/*
 * Moves LessRecordPlayActivity to the next record and plays it. Past the last record, it restores
 * the index and shows a toast instead.
 */
package com.zentavex.study.activity.home;

import android.view.View;

import com.tools.util.LogUtil;

class NextListener implements View.OnClickListener {

    final LessRecordPlayActivity activity;

    NextListener(LessRecordPlayActivity currentPlayerControl) {
        this.activity = currentPlayerControl;
    }

    @Override
    public void onClick(View v) {

        LogUtil.d("下一个");
        // The index is incremented before the check and undone on failure. With 3 records at index
        // 2, it becomes 3, fails the check, and is put back to 2.
        activity.currentPosition++;
        if (activity.currentPosition < activity.recordDetails.size()) {
            activity.playRecordAt(activity.currentPosition);
        } else {
            activity.currentPosition--;
            activity.showToast("亲爱的同学，已经是最后一个视频了~");
        }
    }

}
