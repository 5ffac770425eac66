/*
 * Click listener for the welcome screen's join-in button that passes straight to
 * WelcomeActivity.enterMainScreen.
 */
package com.zentavex.study.activity.main;

import android.view.View;

class JoinInClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    JoinInClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterMainScreen();
    }
}
