/*
 * Any click reports RESULT_OK and closes the schedule page. Nothing is put in a result intent, so
 * the caller learns only that the page finished.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.view.View;

/**
 * 教学时间的保存：没有对应的接口，选好的时段只在本页，保存即关闭
 */
class SaveScheduleClickListener implements View.OnClickListener {
	final TeachScheduleActivity activity;

	SaveScheduleClickListener(TeachScheduleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
