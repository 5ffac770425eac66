/*
 * Message handler run when an authentication image upload ends. The reply text in msg.obj is
 * parsed into a ReturnData of ImageFile. A reply that passes checkData is appended to the grid,
 * followed by a success toast.
 */
package com.zentavex.study.activity.teacher;

import android.os.Handler;
import android.os.Message;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.JsonParser;

/**
 * 认证图片上传完成：msg.obj 为应答文字，成功时把新图片加到表格里
 */
class AuthUploadHandler extends Handler {
	final TeacherAuthenticationActivity activity;

	AuthUploadHandler(TeacherAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a String; any other type throws ClassCastException.
		ReturnData<ImageFile> data = JsonParser.parseJson((String) msg.obj, ImageFile.class);
		if (AppUtils.checkData(activity, data)) {
			// The new image lands just before the add cell, since that cell always comes after the
			// list.
			activity.authAdapter.images.add(data.getData());
			activity.authAdapter.notifyDataSetChanged();
			activity.showToast(activity.getString(R.string.submit_success));
		}
	}
}
