package com.zentavex.study.activity.search;

import android.view.View;

import com.zentavex.study.mycamera.MyCameraActivity;

/**
 * Closes the camera screen together with this one.
 */
class CloseClickListener implements View.OnClickListener {
    final PicSearchActivity activity;

    CloseClickListener(PicSearchActivity paramPicSearchActivity) { this.activity = paramPicSearchActivity;
    }

    @Override
    public void onClick(View paramView) {
        // The guard is always followed by an unconditional finish, so the camera activity is
        // finished whatever the comparison gives.
        if (!MyCameraActivity.instance.equals("")) {
            MyCameraActivity.instance.finish();
        }
        MyCameraActivity.instance.finish();
        this.activity.finish();
    }
}
