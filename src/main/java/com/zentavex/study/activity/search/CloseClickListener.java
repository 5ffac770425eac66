package com.zentavex.study.activity.search;

import android.view.View;

import com.zentavex.study.mycamera.MyCameraActivity;

/**
 * Closes the camera screen together with this one.
 */
class CloseClickListener implements View.OnClickListener {
    final PicSearchActivity activity;

    CloseClickListener(PicSearchActivity activity) { this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // null when the search did not start from the camera (e.g. a cropped picture)
        if (MyCameraActivity.instance != null) {
            MyCameraActivity.instance.finish();
        }
        this.activity.finish();
    }
}
