/*
 * Dismiss listener attached to StudentFragment's menu popup; onDismiss is empty, so closing the
 * menu has no further effect.
 */
package com.zentavex.study.activity.student;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final StudentFragment fragment;

	PopupDismissListener(StudentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
	}
}
