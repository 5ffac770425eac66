/*
 * Uploads nothing itself: any click reports RESULT_OK to the caller and closes the authentication
 * page.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.view.View;

/**
 * 认证图片选好即上传，保存只是完成并关闭
 */
class SaveAuthClickListener implements View.OnClickListener {
	final TeacherAuthenticationActivity activity;

	SaveAuthClickListener(TeacherAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
