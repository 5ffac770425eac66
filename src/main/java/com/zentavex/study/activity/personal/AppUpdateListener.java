/*
 * Reacts to the result of a Umeng update check for SettingActivity. If an update exists it opens
 * Umeng's update dialog; if there is none, or the check timed out, it shows a short toast. Any
 * other status is ignored.
 */
package com.zentavex.study.activity.personal;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class AppUpdateListener implements UmengUpdateListener {

	final SettingActivity activity;

	AppUpdateListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {

		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			// A toast duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity, "已是最新版本",0).show();
			break;
		case 3: // time out
			Toast.makeText(activity, "超时",0).show();
			break;
		}

	}
}
