/*
 * When checkData accepts the reply, returns the submitted text to the caller in the "experience"
 * extra with RESULT_OK and closes the editor. The text is fixed when the callback is built, so the
 * caller gets what was sent, even if the field was edited while the request was running.
 */
package com.zentavex.study.activity.teacher;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Status;
import com.zentavex.study.util.AppUtils;

/**
 * 经历保存成功：把提交的文字（experience）交回资料页并关闭
 */
class SaveExperienceCallback implements ResultCallback<Status> {
	final TeachExperienceActivity activity;
	final String experience;

	SaveExperienceCallback(TeachExperienceActivity activity, String experience) {
		this.activity = activity;
		this.experience = experience;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<Status> data) {
		if (AppUtils.checkData(activity, data)) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("experience", experience));
			activity.finish();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
