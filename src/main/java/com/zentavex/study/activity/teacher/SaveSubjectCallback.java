/*
 * When checkData accepts the reply, hands the activity's selectedSubjects back as "selectedNames"
 * with RESULT_OK and closes the page. The list is read when the reply arrives, so subjects picked
 * while the request was running are included.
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
 * 科目保存成功：把所选科目（selectedNames）交回资料页并关闭
 */
class SaveSubjectCallback implements ResultCallback<Status> {
	final TeachSubjectActivity activity;

	SaveSubjectCallback(TeachSubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<Status> data) {
		if (AppUtils.checkData(activity, data)) {
			activity.setResult(Activity.RESULT_OK,
					new Intent().putStringArrayListExtra("selectedNames", activity.selectedSubjects));
			activity.finish();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
