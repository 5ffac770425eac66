package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog through cancel, so any cancel listener on it also runs.
 */
final class AlertCancelClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	AlertCancelClickListener(AlertDialog paramAlertDialog) {
		this.dialog = paramAlertDialog;
	}

	public void onClick(View paramView) {
		this.dialog.cancel();
	}
}
