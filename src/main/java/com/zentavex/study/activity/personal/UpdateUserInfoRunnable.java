/*
 * When run, calls updateUserInfo on SettingActivity's feedback agent, on whichever thread runs it.
 */
package com.zentavex.study.activity.personal;

class UpdateUserInfoRunnable implements Runnable {

	final SettingActivity activity;

	UpdateUserInfoRunnable(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	public void run() {
		activity.feedbackAgent.updateUserInfo();
	}
	 
}
