/*
 * Opens the login screen from the dialog's context, then dismisses the dialog, so login starts
 * before the dialog goes away.
 */
package com.zentavex.study.widget;

import android.view.View;

import com.zentavex.study.util.AppUtils2;

class TokenLoginClickListener implements View.OnClickListener {
final TokenConsumeDialog dialog;
	
	TokenLoginClickListener(TokenConsumeDialog tokenConsumeDialog) {
		this.dialog = tokenConsumeDialog;
	}

	public void onClick(View v) {
		AppUtils2.gotoLogin(dialog.context);
		dialog.dismiss();
	}
}
