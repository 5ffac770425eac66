/*
 * Lets a teacher edit their weekly teaching times: TeachingScheduleHelper fills the schedule grid,
 * and the title bar's save button is handled by SaveScheduleClickListener.
 */
package com.zentavex.study.activity.teacher;

import android.os.Bundle;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.util.TeachingScheduleHelper;

/**
 * 我的工作室--教学时间设置
 */
public class TeachScheduleActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.workroom_teach_schedule_layout);

		initViews();
	}

	private void initViews() {
		initTitleBar(R.string.teaching_time);
		titleBar.link(this);
		titleBar.addRightTextView(getString(R.string.save),
				R.drawable.province_select_bg, new SaveScheduleClickListener(this));
		// Built after setContentView so the helper can find the schedule views in this layout.
		new TeachingScheduleHelper(this, true).initTeachingSchedule();
	}

}
