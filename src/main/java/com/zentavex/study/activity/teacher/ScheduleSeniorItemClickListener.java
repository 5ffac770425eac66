/*
 * Behaves like the primary listener but with level 3, so names take the third grade_array entry.
 */
package com.zentavex.study.activity.teacher;

/**
 * 预约时点高中的科目
 */
class ScheduleSeniorItemClickListener extends SchedulePrimaryItemClickListener {

	ScheduleSeniorItemClickListener(ScheduleCourseActivity activity) {
		super(activity, 3);
	}
}
