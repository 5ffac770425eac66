/*
 * Shows one level's TeachingSubjectSelected items as grid cells coloured by each item's selected
 * flag. The click listeners flip those flags on the same objects and then ask the adapter to
 * redraw, so the grid always reflects the flags.
 */
package com.zentavex.study.activity.teacher;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.study.model.TeachingSubjectSelected;

import java.util.ArrayList;

/**
 * 一个学段（小学、初中、高中）的科目格子，选中的显示为红底白字
 */
class SubjectGridAdapter extends BaseAdapter {
	final Context context;
	final ArrayList<TeachingSubjectSelected> subjects;
	/** 学段：1 小学、2 初中、3 高中；0 为不分 */
	final int level;

	SubjectGridAdapter(Context context, ArrayList<TeachingSubjectSelected> subjects, int level) {
		this.context = context;
		this.subjects = subjects;
		this.level = level;
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public TeachingSubjectSelected getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
		TeachingSubjectSelected subject = subjects.get(position);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 16, 0, 16);
		cell.setText(subject.getSubject_name());
		// Text colour and background are both set on every call, so a recycled cell that showed a
		// selected item is reset when it shows an unselected one.
		cell.setTextColor(subject.isSelected() ? Color.WHITE : Color.DKGRAY);
		cell.setBackgroundColor(subject.isSelected() ? Color.parseColor("#F74E5F") : Color.TRANSPARENT);
		return cell;
	}
}
