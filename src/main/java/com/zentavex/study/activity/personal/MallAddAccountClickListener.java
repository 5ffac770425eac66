/*
 * Routes clicks on the add-account screen. Back returns to a fresh account list, the two type
 * buttons set payTypeId and swap the chosen icon, and complete submits only after validateInput
 * succeeds.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class MallAddAccountClickListener implements View.OnClickListener {

    final MallAddAccountActivity activity;

    MallAddAccountClickListener(MallAddAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        final int vId = v.getId();

        if (vId == R.id.mall_addaccount_back_tv) {
            Intent intent = new Intent(activity, MallAccountListActivity.class);
            activity.startActivity(intent);
            activity.transitionBack();
            activity.finish();
        } else if (vId == R.id.mall_addaccount_type_zfb_tv) {
            // 1 marks the zfb type and 2 marks wx, the same 2 the account list adapter checks to
            // draw wx rows.
            activity.payTypeId = 1;
            // Both buttons are redrawn on each choice so exactly one shows the chosen icon.
            activity.zfbTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_login_type_choose, 0, 0, 0);
            activity.wxTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_login_type, 0, 0, 0);
        } else if (vId == R.id.mall_addaccount_type_wx_tv) {
            activity.payTypeId = 2;
            activity.zfbTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_login_type, 0, 0, 0);
            activity.wxTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_login_type_choose, 0, 0, 0);
        } else if (vId == R.id.mall_addaccount_complete_tv && activity.validateInput()) {
            activity.submitAccount();
        }

    }

}
