/*
 * Binds each account to a list row that shows an icon and name chosen by pay type, plus the
 * account string. It also toggles two divider views so the last row differs from the rest. Rows
 * are recycled, so every bound property is set again on each call.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.Account;
import com.zentavex.study.model.AccountDetail;
import com.zentavex.study.model.PayType;
import com.tools.util.UIUtil;

import java.util.List;

public class MallAccountListAdapter extends BaseListAdapter<AccountDetail> {

    public MallAccountListAdapter(Context context) {
        super(context);
    }

    public MallAccountListAdapter(Context context, List<AccountDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView coverImg;
        TextView taskNameText;
        TextView coinText;
        View topView;
        View botomView;

        // Only inflation is skipped for a recycled row; the child views are looked up again on
        // every call through UIUtil.get.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.persional_mall_userlist_item, null);
        }
        coverImg = UIUtil.get(convertView, R.id.mall_userlist_img);
        taskNameText = UIUtil.get(convertView, R.id.mall_userlis_name_tv);
        coinText = UIUtil.get(convertView, R.id.mall_userlis_account_tv);
        topView = UIUtil.get(convertView, R.id.mall_view1);
        botomView = UIUtil.get(convertView, R.id.mall_view2);
        AccountDetail accountDetail = getItem(position);
        // Both getPayType and getAccount must return non-null, as each is dereferenced below.
        PayType payType = accountDetail.getPayType();
        Account account = accountDetail.getAccount();

        //默认为支付宝
        coverImg.setImageResource(R.drawable.mall_zfb_list);
        // The zfb defaults are set every time because a recycled row last bound to pay type 2
        // would otherwise keep the wx icon and text.
        taskNameText.setText(context.getResources().getString(R.string.zfb));
        //为微信
        if (payType.getId() == 2) {
            coverImg.setImageResource(R.drawable.mall_wx_list);
            taskNameText.setText(context.getResources().getString(R.string.wx));
        }
        coinText.setText(account.getPay_account());
        // Example: with 3 accounts, position 2 hides mall_view1 and shows mall_view2, while
        // positions 0 and 1 do the opposite; both views are set each time because a recycled row
        // may carry either state.
        if (position == getCount() - 1) {
            topView.setVisibility(View.GONE);
            botomView.setVisibility(View.VISIBLE);
        } else {
            botomView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
