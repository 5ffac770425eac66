/*
 * Joins two results for QuestionActivity on the handler's thread. Message 1 carries the video
 * thumbnail bitmap; message 2 carries no data and hides the loading bar. Each message increments
 * videoIndex, and whichever arrives second brings it to 2. That second message shows the play
 * control, marks the video ready, enables the media controller and paints the thumbnail behind
 * loadingLayout.
 */
package com.zentavex.study.activity.home;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class BitmapLoadHandler extends Handler {
    final QuestionActivity activity;

    BitmapLoadHandler(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The bitmap is stored before the count check so that, if message 2 came first,
                // this message still has it to build the background.
                activity.thumbnail = (Bitmap) msg.obj;

                activity.videoIndex++;
                if (activity.videoIndex == 2) {
                    activity.controlImg.setVisibility(View.VISIBLE);
                    activity.videoReady = true;
                    activity.mediaController.setEnabled(true);
                    BitmapDrawable bd = new BitmapDrawable(activity.thumbnail);
                    activity.loadingLayout.setBackgroundDrawable(bd);
                }
                break;
            case 2:
                activity.videoIndex++;

                activity.loadingBar.setVisibility(View.GONE);

                // If message 2 arrives second, thumbnail was already set by message 1. If 2
                // arrives first, the drawable is built later, when 1 arrives.
                if (activity.videoIndex == 2) {
                    activity.controlImg.setVisibility(View.VISIBLE);
                    activity.videoReady = true;
                    activity.mediaController.setEnabled(true);
                    BitmapDrawable bd = new BitmapDrawable(activity.thumbnail);
                    activity.loadingLayout.setBackgroundDrawable(bd);
                }
                break;
        }
    }
}
