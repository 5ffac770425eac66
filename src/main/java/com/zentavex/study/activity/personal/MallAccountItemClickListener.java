/*
 * Opens the withdrawal screen for the tapped account, passing that account as the serializable
 * extra "accountDetail", but only when the activity's exchange list has entries; otherwise it
 * shows the trans_info toast.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;

import java.io.Serializable;
import java.util.ArrayList;

class MallAccountItemClickListener implements AdapterView.OnItemClickListener {

    final MallAccountListActivity activity;

    MallAccountItemClickListener(MallAccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList list = activity.getExchangeList();
        // A null or empty exchange list blocks the withdrawal no matter which account was tapped.
        if (list != null && list.size() > 0) {
            Intent intent = new Intent(activity, MallWithdrawalsActivity.class);
            intent.putExtra("accountDetail", (Serializable) activity.accounts.get(position));
            activity.startActivity(intent);
            activity.transitionForward();
            activity.finish();
        } else {
            activity.showToast(activity.getResources().getString(R.string.trans_info));
        }
    }

}
