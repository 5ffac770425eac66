/*
 * Reflects the video view's state changes in the activity's loading overlay and control image.
 */
package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

class VideoStateListener implements VideoView.OnStateChangedListener {
    final CollectionVideoDetailActivity activity;

    VideoStateListener(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(MediaPlayer mp, int state) {
        // State 4 shows both the overlay and the control image, and 3 hides the overlay. State 2
        // shows loadingLayout directly rather than through setLoadingVisibility. Any other state
        // changes nothing.
        if (state == 4) {
            this.activity.setLoadingVisibility(View.VISIBLE);
            this.activity.controlImage.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 3) {
            this.activity.setLoadingVisibility(View.GONE);
            return;
        }
        if (state == 2) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.controlImage.setVisibility(View.VISIBLE);
        }
    }
}
