/*
 * Runs one tick of the reset-code countdown, reposted every second through the activity's
 * countdownRunnable until countdownSeconds falls below zero.
 */
package com.zentavex.study.activity.login;

import android.os.Handler;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class FindPasswordCountdown implements Runnable {
    FindPasswordCountdown(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds -= 1;
        // Starting from 60, the ticks show 59 down to 0. The tick after 0 reaches -1, stops
        // reposting and brings back getCodeView.
        if (activity.countdownSeconds >= 0) {
            String text = String.format(activity.getResources().getString(R.string.time), activity.countdownSeconds);
            activity.timeView.setText(text);
            new Handler().postDelayed(activity.countdownRunnable, 1000l);
        } else {
            activity.timeView.setVisibility(View.GONE);
            activity.getCodeView.setVisibility(View.VISIBLE);
        }
    }

    final FindPasswordActivity activity;
}
