/*
 * Opens the add-account screen when the add-account layout is clicked and finishes the account
 * list screen.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class MallAccountAddClickListener implements View.OnClickListener {

    final MallAccountListActivity activity;

    MallAccountAddClickListener(MallAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mall_addaccount_layout) {
            activity.startActivity(new Intent(activity, MallAddAccountActivity.class));
            activity.transitionForward();
            // The list screen finishes here, and the add screen's back button starts a new list
            // screen rather than returning to this one.
            activity.finish();
        }

    }

}
