/*
 * Opens the account list or the withdrawal record screen, depending on which mall view was
 * clicked; each layout and its text view lead to the same screen.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class MallClickListener implements View.OnClickListener {

    final MallActivity activity;

    MallClickListener(MallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mall_withdrawals_layout || id == R.id.mall_withdrawals_tv) {
            Intent intent = new Intent(activity, MallAccountListActivity.class);
            // Unlike the account screens, the mall screen is not finished, so it stays beneath the
            // opened one.
            activity.startActivity(intent);
        } else if (id == R.id.mall_withdrawals_record_tv || id == R.id.mall_withdrawals_record_layout) {
            activity.startActivity(new Intent(activity,MallRecordActivity.class));
        }
    }

}
