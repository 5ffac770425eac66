/*
 * Adapts order details into a list with sticky section headers. The type field chooses between two
 * row kinds. Type 1 shows a withdrawal record with a pay-type title, a ￥ amount, a date and a
 * status text. Any other type shows a task record with a handle text and a signed number. init
 * must run before the list uses the adapter, because it supplies the headers, the details, the
 * context and the status lookup maps. headers runs parallel to details: item position i takes
 * headers[i] as its section text, and equal header strings share one header id.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.Order;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.OrderHandle;
import com.zentavex.study.model.PayType;
import com.zentavex.study.model.Status;
import com.zentavex.study.util.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Holds one entry per item position, in the same order as details.
     */
    private ArrayList<String> headers;
    private ArrayList<OrderDetail> details;
    private Context context;
    /**
     * Maps status ids 0, 1 and 2 to withdrawal state strings. Any other id gets null from the map.
     */
    private HashMap<Integer, String> statusTexts;

    /**
     * Maps handle ids 3, 4 and 6 to task state strings. Any other id gets null.
     */
    private HashMap<Integer, String> handleTexts;
    /**
     * Must be set before rows are first created. Recycled rows keep the layout and holder of the
     * type they were built with.
     */
    private int type = 1;
    /**
     * Builds both maps from string resources, which is why context must be assigned first.
     */
    public void init(Context context, ArrayList<String> headers, ArrayList<OrderDetail> details) {
        this.headers = headers;
        this.details = details;
        this.context = context;

        this.context = context;
        statusTexts = new HashMap<>();
        statusTexts.put(0, this.context.getResources().getString(R.string.withdrawals_state_one));
        statusTexts.put(1, this.context.getResources().getString(R.string.withdrawals_state_two));
        statusTexts.put(2, this.context.getResources().getString(R.string.withdrawals_state_three));

        handleTexts = new HashMap<>();
        handleTexts.put(3,this.context.getResources().getString(R.string.task_state_one));
        handleTexts.put(4,this.context.getResources().getString(R.string.task_state_two));
        handleTexts.put(6,this.context.getResources().getString(R.string.task_state_three));
    }
    public void setType(int type){
        this.type=type;
    }
    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The holder keeps the looked-up views on the row's tag, so findViewById runs only when a
        // row is first inflated.
        OrderRecordViewHolder holder;

        if (view == null) {
            holder = new OrderRecordViewHolder();

            if(type==1){
                // Inflating with the parent and false applies the parent's layout params without
                // attaching the row.
                view = LayoutInflater.from(context).inflate(
                        R.layout.persional_mall_exchangerecored_item,viewGroup, false);
            }else{
                view = LayoutInflater.from(context).inflate(
                        R.layout.persional_task_item,viewGroup, false);
            }


            if(type==1){
                holder.titleView = (TextView) view.findViewById(R.id.mall_record_title_tv);
                holder.moneyView = (TextView) view.findViewById(R.id.mall_record_money_tv);
                holder.timeView = (TextView) view.findViewById(R.id.mall_record_time_tv);
                holder.stateView = (TextView) view.findViewById(R.id.mall_record_state_tv);

            }else{

                // Task rows bind only title and money, so their holder's timeView and stateView
                // stay null. Only the type 1 branch below touches them.
                holder.titleView = (TextView) view.findViewById(R.id.mall_record_title_tv);
                holder.moneyView = (TextView) view.findViewById(R.id.mall_record_money_tv);

            }

            // Both layouts are expected to contain mall_view1 and mall_view2, because these
            // lookups run for either type.
            holder.dividerView = view.findViewById(R.id.mall_view1);
            holder.lastDividerView = view.findViewById(R.id.mall_view2);

            view.setTag(holder);
        } else {
            holder = (OrderRecordViewHolder) view.getTag();
        }

        OrderDetail itemData = details.get(i);

        if(type==1){
            Order order = itemData.getOrder();
            Status status = itemData.getStatus();
            PayType payType = itemData.getAccountDetail().getPayType();

            // The pay type's text is inserted into the cool_to_account format string.
            holder.titleView.setText(String.format(context.getResources().getString(R.string.cool_to_account),payType.getText()));
            holder.moneyView.setText("￥"+order.getMoney());
            holder.timeView.setText(MiscUtils.getMDHSDate(order.getCreate_time()));
            // Status text comes from the map by status id.
            holder.stateView.setText(statusTexts.get(status.getId()));

        }else{
            Order order = itemData.getOrder();
            OrderHandle orderHandle=itemData.getOrderHandle();

            holder.titleView.setText(handleTexts.get(orderHandle.getId()));
            String numbertext;
            // Positive numbers get an explicit plus sign, so 5 shows "+5". A negative number keeps
            // its own minus sign, so -3 shows "-3", and 0 shows "0".
            if(order.getNumber() > 0){
                numbertext = "+" + order.getNumber();
            }else{
                numbertext = "" + order.getNumber();
            }
            holder.moneyView.setText(numbertext);
        }



        // Only the final row shows mall_view2. Every other row shows mall_view1.
        if (i == getCount() - 1) {
            holder.dividerView.setVisibility(View.GONE);
            holder.lastDividerView.setVisibility(View.VISIBLE);
        } else {
            holder.lastDividerView.setVisibility(View.GONE);
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        OrderHeaderViewHolder holder;

        if (convertView == null) {
            holder = new OrderHeaderViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.persional_mall_exchangerecored_head_item, parent, false);

            holder.headerTextView = (TextView) convertView.findViewById(R.id.mall_recored_head_tv);

            convertView.setTag(holder);
        }else {
            holder = (OrderHeaderViewHolder) convertView.getTag();
        }

        // The header text is taken at the item's position, so headers must be at least as long as
        // details.
        holder.headerTextView.setText(headers.get(position));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items whose header strings are equal get the same id, so the library draws them under
        // one sticky header.
        return headers.get(position).hashCode();
    }

    /**
     * Caches the header's text view on the header row's tag.
     */
    class OrderHeaderViewHolder {
        TextView headerTextView;
    }

    /**
     * Caches row views on the row's tag. timeView and stateView are filled only for type 1 rows.
     */
    class OrderRecordViewHolder{
        TextView titleView;
        TextView moneyView;
        TextView timeView;
        TextView stateView;
        View dividerView;
        View lastDividerView;
    }


}
