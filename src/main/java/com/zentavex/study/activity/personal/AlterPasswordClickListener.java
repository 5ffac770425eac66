/*
 * Passes every click on its view to AlterPasswordActivity.submitPasswordChange, using the activity
 * it was built with.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

class AlterPasswordClickListener implements View.OnClickListener {

	final AlterPasswordActivity activity;

	AlterPasswordClickListener(AlterPasswordActivity alterPasswordActivity) {
		activity = alterPasswordActivity;
	}

	 public void onClick(View view) {
		 activity.submitPasswordChange();
	 }
}
