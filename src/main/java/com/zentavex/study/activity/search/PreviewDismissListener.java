package com.zentavex.study.activity.search;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the preview dialog it was built with.
 */
class PreviewDismissListener implements View.OnClickListener {
    final PicSearchActivity activity;
    final Dialog dialog;

    PreviewDismissListener(PicSearchActivity paramPicSearchActivity, Dialog paramDialog)
    {
        this.activity = paramPicSearchActivity;
        this.dialog = paramDialog;
    }

    @Override
    public void onClick(View paramView) {
        this.dialog.dismiss();
    }
}
