/*
 * Turns the background dimming off whenever the subject popup is dismissed, whether by a pick or
 * by any other dismissal.
 */
package com.zentavex.study.activity.teacher;

import android.widget.PopupWindow;

/**
 * 科目弹窗关闭时恢复背景亮度
 */
class SubjectPopupDismissListener implements PopupWindow.OnDismissListener {
	final ScheduleCourseActivity activity;

	SubjectPopupDismissListener(ScheduleCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setBgDim_off();
	}
}
