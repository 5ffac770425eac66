/*
 * Cancel handler for the context-only edit alert; it cancels the dialog and reports nothing back.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.view.View;

final class SimpleAlertCancelClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	SimpleAlertCancelClickListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}

	public void onClick(View v) {
		this.dialog.cancel();
	}
}
