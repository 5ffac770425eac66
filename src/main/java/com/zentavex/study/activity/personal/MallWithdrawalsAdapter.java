/*
 * Renders the list of withdrawal amounts a user can pick from. Each row shows the item's exchange
 * value with "RMB" appended. Data, getItem and context come from BaseListAdapter.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.MallCoolExchange;
import com.tools.util.UIUtil;

import java.util.List;

public class MallWithdrawalsAdapter extends BaseListAdapter<MallCoolExchange> {


    public MallWithdrawalsAdapter(Context context) {
        super(context);
    }

    public MallWithdrawalsAdapter(Context context, List<MallCoolExchange> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. A recycled row already holds the same layout and just
        // has its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.persional_mall_withdrawals_item, null);
        }

        TextView mallWithdrawalsTextView = UIUtil.get(convertView, R.id.mall_withdrawals_tv);

        // This is plain string concatenation, so an exchange value of 50 becomes "50RMB".
        mallWithdrawalsTextView.setText(getItem(position).getExchange()+"RMB");

        return convertView;
    }
}
