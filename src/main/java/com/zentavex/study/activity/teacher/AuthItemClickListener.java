/*
 * Grid click handler: only the add cell, whose item is null, opens the photo dialog, and taps on
 * existing images do nothing.
 */
package com.zentavex.study.activity.teacher;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点“+”：拍照或从相册选一张认证图片（裁剪后上传）
 */
class AuthItemClickListener implements AdapterView.OnItemClickListener {
	final TeacherAuthenticationActivity activity;

	AuthItemClickListener(TeacherAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.authAdapter.getItem(position) == null) {
			activity.picHelper.showPhotoDialog();
		}
	}
}
