/*
 * Loads the next record page while more records remain at 10 per page, otherwise sends code 2 so
 * loading ends.
 */
package com.zentavex.study.activity.personal;

class MallRecordRefreshTask implements Runnable {
    final MallRecordActivity activity;

    MallRecordRefreshTask(MallRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With total 25 and page 2, 25 > 20, so page 3 is requested. With page 3, 25 > 30 is
        // false, so the handler is told to stop.
        if (activity.total > activity.page * 10) {
            activity.page++;
            activity.AsynGainData();
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
