/*
 * Dismiss listener for an AskDetailActivity popup that takes no action when the popup closes.
 */
package com.zentavex.study.activity.student;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	final AskDetailActivity activity;

	PopupDismissListener2(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
