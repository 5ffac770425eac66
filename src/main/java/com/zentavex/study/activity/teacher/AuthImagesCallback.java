/*
 * Reply handler for the list of authentication images already uploaded. A reply that passes
 * checkData replaces the adapter's list and redraws the grid; failures leave the list as it was.
 */
package com.zentavex.study.activity.teacher;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ImageFile;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

import java.util.ArrayList;

/**
 * 已上传的认证图片
 */
class AuthImagesCallback implements ResultCallback<ArrayList<ImageFile>> {
	final TeacherAuthenticationActivity activity;

	AuthImagesCallback(TeacherAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<ArrayList<ImageFile>> data) {
		if (AppUtils.checkData(activity, data)) {
			// Clearing before adding keeps a repeated load from doubling the images.
			activity.authAdapter.images.clear();
			activity.authAdapter.images.addAll(data.getData());
			activity.authAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
