/*
 * Builds, in code, a grid of TextViews with seven days by three slots and appends it to the
 * current screen. initTeachingSchedule first works out each day's midnight in seconds while
 * filling in the date header. It then creates one TeachCourseBooking per cell, tags the cell with
 * it and, when editable, attaches a ScheduleCellClickListener. createCell and cellParams give
 * every cell the same padding and width. The activity field is package-visible so that the
 * listener can reach the host screen.
 */
package com.zentavex.study.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.TeachCourseBooking;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 教学时间表：从明天起七天，每天上午、下午、晚上三个时段，每格是一个 TeachCourseBooking。
 * 表格在代码里建好，加在页面内容的末尾；可编辑时点一格选中或取消（预约页同时把它设为上课时间）。
 */
public class TeachingScheduleHelper {

	/** 一个时段的课时数 */
	static final int SLOT_HOURS = 2;
	static final int COLOR_NORMAL = Color.rgb(238, 238, 238);
	static final int COLOR_SELECTED = Color.rgb(76, 175, 80);
	final Activity activity;
	private final boolean editable;

	public TeachingScheduleHelper(Activity activity, boolean editable) {
		this.activity = activity;
		this.editable = editable;
	}

	public void initTeachingSchedule() {
		String[] slots = { activity.getString(R.string.morning_time),
				activity.getString(R.string.afternoon_time), activity.getString(R.string.night_time) };
		Calendar day = Calendar.getInstance();
		// Truncated to local midnight so that each teach_day marks the start of a day, not the
		// current moment.
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		int[] days = new int[7];
		LinearLayout table = new LinearLayout(activity);
		table.setOrientation(LinearLayout.VERTICAL);

		// 表头：空格 + 日期
		LinearLayout header = new LinearLayout(activity);
		header.addView(createCell(""), cellParams());
		for (int i = 0; i < days.length; i++) {
			// Advanced before it is used, so the first column is tomorrow; on the 5th of a month,
			// the columns run from the 6th to the 12th.
			day.add(Calendar.DAY_OF_MONTH, 1);
			// Seconds since the epoch, as an int, for setTeach_day.
			days[i] = (int) (day.getTimeInMillis() / 1000);
			header.addView(createCell(new SimpleDateFormat("M/d").format(new Date(day.getTimeInMillis()))), cellParams());
		}
		table.addView(header);

		for (int slot = 0; slot < slots.length; slot++) {
			LinearLayout row = new LinearLayout(activity);
			row.addView(createCell(slots[slot]), cellParams());
			for (int teachDay : days) {
				TeachCourseBooking booking = new TeachCourseBooking();
				booking.setTeach_day(teachDay);
				// 1 上午、2 下午、3 晚上
				booking.setAm_or_pm(slot + 1);
				booking.setNum(SLOT_HOURS);
				booking.setIsEnable(true);
				TextView cell = createCell("");
				// The tag ties the cell view to its booking.
				cell.setTag(booking);
				cell.setBackgroundColor(COLOR_NORMAL);
				if (editable) {
					cell.setOnClickListener(new ScheduleCellClickListener(this, booking));
				}
				row.addView(cell, cellParams());
			}
			table.addView(row);
		}

		// Must be called after setContentView, since it adds to the content already there.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Appends inside the layout's first child when that child is a ViewGroup; otherwise it
		// adds to the content frame itself, where FrameLayout stacks the table over the page.
		ViewGroup root = content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup
				? (ViewGroup) content.getChildAt(0) : content;
		root.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private TextView createCell(String text) {
		TextView cell = new TextView(activity);
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		// 8 dp of vertical padding; at density 3.0 it is 24 px.
		int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
		cell.setPadding(0, padding, 0, padding);
		return cell;
	}

	private LinearLayout.LayoutParams cellParams() {
		// Zero width with weight 1 splits each row evenly: the label column and the seven day
		// columns get one eighth each.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(1, 1, 1, 1);
		return params;
	}
}
