/*
 * Reply handler for the upload on the test screen. A reply that passes checkData shows the
 * server's msg as a short toast, and a network error shows the net_error string. onStart does
 * nothing.
 */
package com.zentavex.study.activity.login;

import android.widget.Toast;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils;

/**
 * 测试页的上传应答：成功时提示服务端的说明，失败时提示上传失败
 */
class UploadCallback implements ResultCallback<String> {
	final TestActivity activity;

	UploadCallback(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(String requestKey) {
	}

	@Override
	public void onResponse(ReturnData<String> data) {
		// When checkData rejects the reply, this callback shows no toast of its own.
		if (AppUtils.checkData(activity, data)) {
			Toast.makeText(activity, data.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}
}
