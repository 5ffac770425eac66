/*
 * Reads the experience field, trims whitespace at both ends and passes the result to
 * submitExperience. An entry of only blanks becomes an empty string.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;

/**
 * 保存教学经历
 */
class SaveExperienceClickListener implements View.OnClickListener {
	final TeachExperienceActivity activity;

	SaveExperienceClickListener(TeachExperienceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitExperience(activity.experienceEdit.getText().toString().trim());
	}
}
