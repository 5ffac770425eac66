/*
 * Dismisses the activity's report popup, if it is showing, whenever the layout of the watched view
 * tree changes.
 */
package com.zentavex.study.activity.student;

import android.view.ViewTreeObserver;

class AskDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final AskDetailActivity activity;

	AskDetailLayoutListener(AskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.reportPopup != null && activity.reportPopup.isShowing()) {
			activity.reportPopup.dismiss();
		}
	}
}
