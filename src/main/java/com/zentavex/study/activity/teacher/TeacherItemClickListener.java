/*
 * Opens TeacherDetailActivity with the TeacherDetail at the clicked position, passed as
 * "teacherDetail". The position is valid for fragment.teachers because that list matches the row
 * order.
 */
package com.zentavex.study.activity.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点老师：打开老师详情
 */
class TeacherItemClickListener implements AdapterView.OnItemClickListener {
	final TeacherDistanceFragment fragment;

	TeacherItemClickListener(TeacherDistanceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
		intent.putExtra("teacherDetail", fragment.teachers.get(position));
		fragment.startActivity(intent);
	}
}
