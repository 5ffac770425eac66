/*
 * Opens RushActivity's subject picker dialog whenever the view it is attached to is clicked.
 */
package com.zentavex.study.activity.home;

import android.view.View;

class RushClickListener implements View.OnClickListener {
    final RushActivity activity;

    RushClickListener(RushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSubjectDialog();
    }
}
