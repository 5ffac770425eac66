/*
 * Renders one row per coin exchange option, filling a coin amount and a money amount through
 * formatted string resources. Two divider views are toggled so that the last row shows a different
 * divider from the rows above it. The data list, getItem, getCount and the context field all come
 * from BaseListAdapter.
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

public class MallCoolExchangeNoteAdapter extends BaseListAdapter<MallCoolExchange> {


    public MallCoolExchangeNoteAdapter(Context context) {
        super(context);
    }

    public MallCoolExchangeNoteAdapter(Context context, List<MallCoolExchange> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so both divider visibilities are set again below on
        // every bind rather than trusting their old state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.persional_mall_exchange_note_item, null);
        }

        TextView mallCoolCoinsTextView = UIUtil.get(convertView, R.id.mall_cool_coins_tv);
        TextView mallCoolCoinsExchangeIn = UIUtil.get(convertView, R.id.mall_cool_coins_exchange_money_tv);
        View mallCoolCoinsView1 = UIUtil.get(convertView, R.id.mall_view1);
        View mallCoolCoinsView2= UIUtil.get(convertView, R.id.mall_view2);

        MallCoolExchange bean = getItem(position);

        mallCoolCoinsTextView.setText(String.format(context.getResources().getString(R.string.cool_coins),bean.getCoin()));
        mallCoolCoinsExchangeIn.setText(String.format(context.getResources().getString(R.string.cool_coins_exchange_money),bean.getExchange()));

        // Only the final position swaps dividers. With 4 items, position 3 shows mall_view2 and
        // positions 0 to 2 show mall_view1.
        if(position == getCount() - 1){
            mallCoolCoinsView1.setVisibility(View.GONE);
            mallCoolCoinsView2.setVisibility(View.VISIBLE);
        }else {
            mallCoolCoinsView2.setVisibility(View.GONE);
            mallCoolCoinsView1.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
