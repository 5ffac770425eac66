/*
 * Runs one tick of the sign-up code countdown. It decrements the activity's countdownSeconds and
 * either shows the new value and reposts itself, or stops once the value drops below zero.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class SignInCountdown implements Runnable {
    SignInCountdown(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds -= 1;
        // Starting at 60, the displayed values run 59 to 0; the next tick gives -1 and ends the
        // cycle.
        if (activity.countdownSeconds >= 0) {
            String text = String.format(activity.getResources().getString(R.string.time), activity.countdownSeconds);
            activity.timeView.setText(text);
            new Handler().postDelayed(activity.countdownRunnable, 1000l); // 1秒刷新一次
        } else {
            // hide timer and enable change
            activity.timeView.setVisibility(View.GONE);
            activity.getCodeView.setVisibility(View.VISIBLE);
        }
    }

    final SignInActivity activity;
}
