/*
 * Renders each bank as a centred TextView built in code, reusing the view the list passes back.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.BankDetail;

import java.util.List;

/**
 * 题库列表Adapter: one cell per bank, showing its title.
 */
public class BankAdapter extends BaseListAdapter<BankDetail> {

	public BankAdapter(Context context, List<BankDetail> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because getView only ever returns TextViews, so every recycled view is
		// one.
		TextView titleView = (TextView) convertView;
		if (titleView == null) {
			titleView = new TextView(context);
			titleView.setGravity(Gravity.CENTER);
			// Padding is 12 dp converted to pixels; at density 2.0 it is 24 px on each side. It is
			// set only when the view is created, because recycled views keep it.
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			titleView.setPadding(padding, padding, padding, padding);
		}
		BankDetail bankDetail = getItem(position);
		// A recycled cell is cleared when the entry has no bank.
		if (bankDetail != null && bankDetail.getBank() != null) {
			titleView.setText(bankDetail.getBank().getTitle());
		} else {
			titleView.setText("");
		}
		return titleView;
	}
}
