package com.zentavex.study.activity.personal;

import android.media.MediaPlayer;
import android.view.View;

import com.zentavex.study.widget.VideoView;

/**
 * Maps VideoView state codes to the loading indicator and play control.
 */
class VideoStateListener implements VideoView.OnStateChangedListener {
    final CollectionVideoDetailActivity activity;

    VideoStateListener(CollectionVideoDetailActivity paramCollectionVideoDetailActivity) {
        this.activity = paramCollectionVideoDetailActivity;
    }

    @Override
    public void onStateChanged(MediaPlayer paramMediaPlayer, int paramInt) {
        // States 4 and 2 both show the play control, but only 4 goes through setLoadingVisibility;
        // 2 toggles the loading layout directly.
        if (paramInt == 4) {
            this.activity.setLoadingVisibility(View.VISIBLE);
            this.activity.controlImage.setVisibility(View.VISIBLE);
            return;
        }
        // State 3 hides the loading view and leaves the play control as it is.
        if (paramInt == 3) {
            this.activity.setLoadingVisibility(View.GONE);
            return;
        }
        if (paramInt == 2) {
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.controlImage.setVisibility(View.VISIBLE);
        }
    }
}
