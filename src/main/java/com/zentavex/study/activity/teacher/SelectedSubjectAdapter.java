/*
 * Shows the chosen subject names as centred text cells. It keeps the list it was given, not a
 * copy, so changes the activity makes to that list show up once the adapter is told the data
 * changed.
 */
package com.zentavex.study.activity.teacher;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 已选的授课科目
 */
class SelectedSubjectAdapter extends BaseAdapter {
	final TeachSubjectActivity activity;
	final ArrayList<String> names;

	SelectedSubjectAdapter(TeachSubjectActivity activity, ArrayList<String> names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public String getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Gravity, padding and text are set on every call, so a recycled cell keeps nothing from
		// its previous position.
		TextView cell = convertView == null ? new TextView(activity) : (TextView) convertView;
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 16, 0, 16);
		cell.setText(names.get(position));
		return cell;
	}
}
