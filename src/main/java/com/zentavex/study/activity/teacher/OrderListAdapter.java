/*
 * Feeds a sticky-header list of orders. Each row is a TextView built from the order's teacher,
 * grade, subject and state name. Each header is the month text at the same position, and rows with
 * equal month text get the same header id, so they sit under one header. init must run before the
 * list asks for counts or views, because all three fields start null.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.OrderDetail;
import com.zentavex.study.model.TeachSubject;
import com.zentavex.study.util.AppUtils2;

import java.util.ArrayList;

/**
 * 订单列表：按下单月份分组（月份为吸顶的头），每行是老师、科目和订单状态
 */
class OrderListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	OrderListActivity activity;
	ArrayList<String> monthTexts;
	ArrayList<OrderDetail> orders;

	/** monthTexts 与 orders 一一对应 */
	void init(OrderListActivity activity, ArrayList<String> monthTexts, ArrayList<OrderDetail> orders) {
		this.activity = activity;
		this.monthTexts = monthTexts;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public OrderDetail getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only TextViews made by this adapter come back as convertView, so the cast holds and a
		// recycled row is simply relabelled.
		TextView row = convertView == null ? new TextView(activity) : (TextView) convertView;
		OrderDetail order = orders.get(position);
		TeachSubject subject = order.getTutorDetail().getTeachSubject();
		row.setPadding(24, 24, 24, 24);
		// Two lines per row: the teacher, then grade, subject and the course label, and below them
		// the state name looked up from the status id.
		row.setText(activity.getString(R.string.teacher,
				order.getTutorDetail().getTeacherDetail().getTeacher().getUser_name())
				+ "  " + subject.getGrade().getText() + subject.getSubject().getText()
				+ activity.getString(R.string.orderlist_info_course) + "\n"
				+ AppUtils2.getOrderStateNameByState(activity, order.getStatus().getId()));
		return row;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView header = convertView == null ? new TextView(activity) : (TextView) convertView;
		header.setPadding(24, 8, 24, 8);
		header.setBackgroundColor(Color.rgb(238, 238, 238));
		// monthTexts must hold at least as many entries as orders, or this index fails for the
		// later rows.
		header.setText(monthTexts.get(position));
		return header;
	}

	/** 同一月份的订单在同一个头下 */
	@Override
	public long getHeaderId(int position) {
		// The id depends only on the text, so all rows whose month strings are equal share a
		// header.
		return monthTexts.get(position).hashCode();
	}
}
