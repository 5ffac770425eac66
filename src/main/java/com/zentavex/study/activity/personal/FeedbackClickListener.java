/*
 * Forwards any click on the view it is attached to straight to the feedback activity's
 * submitFeedback.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener{

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }

}
