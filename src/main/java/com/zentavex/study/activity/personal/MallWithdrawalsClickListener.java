/*
 * Dispatches clicks on the withdrawal screen by view id. The back image opens the account list,
 * runs the back transition and closes this screen. The complete button submits the withdrawal. The
 * top layout hides the amount list, and the money text shows it.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class MallWithdrawalsClickListener implements View.OnClickListener {
    final MallWithdrawalsActivity activity;

    MallWithdrawalsClickListener(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.titlebar_left_image) {
            // The account list is started before finish() so the user lands back on that screen.
            Intent intent = new Intent(activity, MallAccountListActivity.class);
            activity.startActivity(intent);
            activity.transitionBack();
            activity.finish();
        } else if (viewId == R.id.mall_play_complete_tv) {
            activity.submitWithdrawal();
        } else if (viewId == R.id.top_layout) {
            activity.withdrawalsList.setVisibility(View.GONE);
        } else if (viewId == R.id.mall_play_money_Tv) {
            activity.withdrawalsList.setVisibility(View.VISIBLE);
        }
    }
}
