/*
 * Closes the picture preview dialog it was created with when the preview layout is tapped.
 */
package com.zentavex.study.activity.search;

import android.app.Dialog;
import android.view.View;

class PreviewDismissListener implements View.OnClickListener {
    final PicSearchActivity activity;
    final Dialog dialog;

    PreviewDismissListener(PicSearchActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
