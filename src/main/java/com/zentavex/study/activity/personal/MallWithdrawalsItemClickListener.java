/*
 * Records the amount the user picked from the withdrawal list. It keeps the chosen exchange for
 * the transfer callback, shows its money text, stores its id as the rule id and hides the list.
 */
package com.zentavex.study.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.MallCoolExchange;

class MallWithdrawalsItemClickListener implements AdapterView.OnItemClickListener {
    final MallWithdrawalsActivity activity;

    MallWithdrawalsItemClickListener(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i is used directly as an index, so the shown list must keep exchangeList2's
        // order.
        activity.selectedExchange = activity.exchangeList2.get(i);
        String montText = String.format(activity.getResources().getString(R.string.paly_money),activity.selectedExchange.getExchange());
        activity.moneyText.setText(montText);
        activity.selectedRuleId = activity.selectedExchange.getId();
        activity.withdrawalsList.setVisibility(View.GONE);
    }
}
