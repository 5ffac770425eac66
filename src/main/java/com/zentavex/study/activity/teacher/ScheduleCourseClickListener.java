/*
 * One listener serves every control on the booking page and branches on the view id. An id it does
 * not know falls to default and does nothing.
 */
package com.zentavex.study.activity.teacher;

import android.text.InputType;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.widget.DialogUtil;

/**
 * 预约页的点击：选科目、填地点和留言、加减份数、确认下单
 */
class ScheduleCourseClickListener implements View.OnClickListener {
	final ScheduleCourseActivity activity;

	ScheduleCourseClickListener(ScheduleCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.teacher_schedule_counseling_subjects_tv:
			activity.showSubjectPopup();
			break;
		case R.id.teacher_schedule_place_of_class_tv:
			// 填好后回到 OperateOK(1, 地点)
			DialogUtil.showEditAlert(activity, activity.getString(R.string.label_place_of_class), 1,
					InputType.TYPE_CLASS_TEXT);
			break;
		// Code 2 tells this dialog's result apart from the place dialog, which uses 1.
		case R.id.teacher_schedule_leave_word_tv:
			DialogUtil.showEditAlert(activity, activity.getString(R.string.label_leave_word), 2,
					InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.teacher_schedule_course_unit_number_reduction_tv:
			// 至少一份
			if (activity.unitCount > 1) {
				// The count and its label change together, so the label always shows unitCount.
				activity.unitCount--;
				activity.unitNumberText.setText("" + activity.unitCount);
			}
			break;
		case R.id.teacher_schedule_course_unit_number_plus_tv:
			// Adding has no upper bound; only the lower bound of one is enforced.
			activity.unitCount++;
			activity.unitNumberText.setText("" + activity.unitCount);
			break;
		case R.id.teacher_schedule_confirm_order_layout:
			// The time and place are sent as displayed, including when they are empty.
			activity.submitOrder(activity.timeText.getText().toString(),
					activity.placeText.getText().toString());
			break;
		default:
			break;
		}
	}
}
