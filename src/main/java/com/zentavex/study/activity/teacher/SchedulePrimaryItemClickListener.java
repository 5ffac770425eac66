/*
 * Turns a tap in one level's subject list into the booking page's single selectedSubject, then
 * calls applySubject. The subject name is prefixed with that level's grade_array entry. Each tap
 * replaces the earlier choice, and subclasses only change the level.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.TeachingSubjectSelected;

/**
 * 预约时点小学的科目：科目记为“学段+科目”（如“小学数学”），老师教这门课时选定
 */
class SchedulePrimaryItemClickListener implements AdapterView.OnItemClickListener {
	final ScheduleCourseActivity activity;
	/** 学段：1 小学、2 初中、3 高中 */
	final int level;

	SchedulePrimaryItemClickListener(ScheduleCourseActivity activity) {
		this(activity, 1);
	}

	SchedulePrimaryItemClickListener(ScheduleCourseActivity activity, int level) {
		this.activity = activity;
		this.level = level;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TeachingSubjectSelected subject = (TeachingSubjectSelected) parent.getItemAtPosition(position);
		// level - 1 is the array index: level 1 reads entry 0 and level 3 reads entry 2. A level
		// outside the array's range throws.
		activity.selectedSubject = activity.getResources().getStringArray(R.array.grade_array)[level - 1]
				+ subject.getSubject_name();
		activity.applySubject();
	}
}
