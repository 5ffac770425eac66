/*
 * Restores the background dimming whenever the popup closes, by any route.
 */
package com.zentavex.study.activity.student;

import android.widget.PopupWindow;

class AskEditPopupDismissListener implements PopupWindow.OnDismissListener {
	private final AskEditActivity activity;

	AskEditPopupDismissListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setBgDim_off();
	}
}
