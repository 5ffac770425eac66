/*
 * Behaves like the primary listener but with level 2, so names take the second grade_array entry.
 */
package com.zentavex.study.activity.teacher;

/**
 * 预约时点初中的科目
 */
class ScheduleJuniorItemClickListener extends SchedulePrimaryItemClickListener {

	ScheduleJuniorItemClickListener(ScheduleCourseActivity activity) {
		super(activity, 2);
	}
}
