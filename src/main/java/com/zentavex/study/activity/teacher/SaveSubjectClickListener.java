/*
 * Forwards any click to submitSubjects without looking at the clicked view.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

/**
 * 保存授课科目
 */
class SaveSubjectClickListener implements View.OnClickListener {
	final TeachSubjectActivity activity;

	SaveSubjectClickListener(TeachSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSubjects();
	}
}
