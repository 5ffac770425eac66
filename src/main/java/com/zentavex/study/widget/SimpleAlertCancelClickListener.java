package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.view.View;

/**
 * Same behaviour as AlertCancelClickListener, used by the fragment-free dialog.
 */
final class SimpleAlertCancelClickListener implements View.OnClickListener {
	final AlertDialog dialog;

	SimpleAlertCancelClickListener(AlertDialog paramAlertDialog) {
		this.dialog = paramAlertDialog;
	}

	public void onClick(View paramView) {
		this.dialog.cancel();
	}
}
