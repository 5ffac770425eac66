/*
 * Closes the customer service screen on click, first starting MainActivity when the screen was
 * reached from the default source.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.study.activity.main.MainActivity;

class CustomerServiceClickListener implements View.OnClickListener {

    final CustomerServiceActivity activity;

    CustomerServiceClickListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // from is compared with the class constant defaultSource; every other value takes the
        // plain finish branch.
        if (activity.from == CustomerServiceActivity.defaultSource) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.finish();
        }

    }

}
