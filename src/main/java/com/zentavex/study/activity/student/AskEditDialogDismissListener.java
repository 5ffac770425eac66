/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.zentavex.study.activity.student;

import android.content.DialogInterface;

class AskEditDialogDismissListener implements
		DialogInterface.OnClickListener {
	private final AskEditActivity activity;

	AskEditDialogDismissListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
