/*
 * Toggles one editable timetable cell; TeachingScheduleHelper creates it with the cell's booking.
 * The cell colour is always set from the booking's flag after the flip, never toggled on its own,
 * so the view can't drift out of step with the state. The hand-off to setOnCourse happens only
 * when the host is a ScheduleCourseActivity.
 */
package com.zentavex.study.util;

import android.view.View;

import com.zentavex.study.activity.teacher.ScheduleCourseActivity;
import com.zentavex.study.model.TeachCourseBooking;

/**
 * 点一格时段：选中或取消，颜色随之变化；在预约页上它成为上课时间
 */
class ScheduleCellClickListener implements View.OnClickListener {
	final TeachingScheduleHelper helper;
	final TeachCourseBooking booking;

	ScheduleCellClickListener(TeachingScheduleHelper helper, TeachCourseBooking booking) {
		this.helper = helper;
		this.booking = booking;
	}

	@Override
	public void onClick(View v) {
		booking.setIsSelected(!booking.isSelected());
		v.setBackgroundColor(booking.isSelected() ? TeachingScheduleHelper.COLOR_SELECTED
				: TeachingScheduleHelper.COLOR_NORMAL);
		if (helper.activity instanceof ScheduleCourseActivity) {
			((ScheduleCourseActivity) helper.activity).setOnCourse(booking);
		}
	}
}
