/*
 * Opens the ask detail screen when a row of RushActivity's ask list is tapped. The matching
 * AskDetail goes in the "askDetail" extra as a Serializable, and the screen is started for a
 * result with request code 0.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.activity.student.AskDetailActivity;

import java.io.Serializable;

class AskDetailOpenListener implements AdapterView.OnItemClickListener {
    final RushActivity activity;

    AskDetailOpenListener(RushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, AskDetailActivity.class);
        // Row positions run one ahead of askDetails, so tapping position 1 sends
        // askDetails.get(0).
        intent.putExtra("askDetail", (Serializable) activity.askDetails.get(position - 1));
        activity.startActivityForResult(intent, 0);
    }
}
