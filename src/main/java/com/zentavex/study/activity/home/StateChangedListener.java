/*
 * Maps VideoViewOrder state codes to overlays on the play screen. States 2 and 4 show the loading
 * layout and the control image, state 3 hides the waiting layout, and other states change nothing.
 */
package com.zentavex.study.activity.home;

import android.media.MediaPlayer;
import android.view.View;

class StateChangedListener implements VideoViewOrder.OnStateChangedListener {
    final LessRecordPlayActivity activity;

    StateChangedListener(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    public void onStateChanged(MediaPlayer player, int state) {
        if (state == 4) {
            this.activity.showLoadingLayout();
            this.activity.controlImage.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            this.activity.waitingLayout.setVisibility(View.GONE);
        } else if (state == 2) {
            this.activity.showLoadingLayout();
            this.activity.controlImage.setVisibility(View.VISIBLE);
        }
    }
}
