/*
 * Runs one tick of the search progress animation and reposts itself every 50 ms on a new Handler.
 */
package com.zentavex.study.activity.search;

import android.os.Handler;

class ProgressRunnable implements Runnable {
    final PicSearchActivity activity;

    ProgressRunnable(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.progress = (1 + this.activity.progress);
        // a negative progress means the search has finished
        if (this.activity.progress > 0) {
            // Past 100 the bar wraps: 100 becomes 101 and is reset to 0, so the bar cycles until
            // progress turns negative.
            if (this.activity.progress > 100) {
                this.activity.progress = 0;
            }
            this.activity.progressBar.setProgress(this.activity.progress);
            new Handler().postDelayed(this.activity.progressRunnable, 50L);
        }
    }
}
