/*
 * Cancel-button handler that cancels the alert dialog it was built with and reports nothing back.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.view.View;

final class AlertCancelClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	AlertCancelClickListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}

	public void onClick(View v) {
		this.dialog.cancel();
	}
}
