/*
 * One listener per share dialog row. The shareWay fixed when it is built is what
 * AskDetailActivity.share receives.
 */
package com.zentavex.study.widget;

import android.view.View;

/**
 * Closes the share dialog, then shares the ask the chosen way; 0 only closes.
 */
class AcceptShareClickListener implements View.OnClickListener {
	final AcceptShareDialog dialog;
	final int shareWay;

	AcceptShareClickListener(AcceptShareDialog dialog, int shareWay) {
		this.dialog = dialog;
		this.shareWay = shareWay;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (shareWay != 0) {
			dialog.activity.share(shareWay);
		}
	}
}
