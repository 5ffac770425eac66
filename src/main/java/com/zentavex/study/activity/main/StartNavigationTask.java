/*
 * Runnable that picks StartActivity's next screen and then finishes StartActivity. When the
 * first-login flag is set, a logged-in or tourist session goes to MainActivity and any other
 * session goes to LoginActivity. When the flag is unset, the welcome pages open instead.
 */
package com.zentavex.study.activity.main;

import android.content.Intent;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;

class StartNavigationTask implements Runnable {

    final StartActivity activity;

    StartNavigationTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.app.getShareBooleanValues(PrefKeys.IS_FIRST_LOGIN_KEY)) {
            if (activity.app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)
                    || activity.app.getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, LoginActivity.class);
                // Same From value that WelcomeActivity uses as FROM_WELCOME.
                intent.putExtra("From", 1);
                activity.startActivity(intent);
            }
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, WelcomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
