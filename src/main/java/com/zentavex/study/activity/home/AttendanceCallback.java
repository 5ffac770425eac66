/*
 * Handles the reply to HomeFragment's today's-sign-in check. Only a 200 reply whose data parses to
 * an object with is_sign above 0 changes anything: it saves the signed flag and updates the
 * notice.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;

/**
 * Reads whether today's sign-in is already done ("is_sign" above 0) and marks the sign-in button.
 */
class AttendanceCallback implements ResultCallback<String> {
	final HomeFragment fragment;

	AttendanceCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
	}

	/**
	 * Network errors are ignored, leaving the button as it was before the request.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<String> data) {
		// Any failure leaves the "not signed" state that checkAttendanceState set before the request.
		if (data.getCode() == 200 && data.getData() != null) {
			// fastjson parses the data string; getIntValue gives 0 for a missing is_sign, so a
			// reply without it counts as not signed.
			JSONObject object = JSONObject.parseObject(data.getData());
			if (object != null && object.getIntValue("is_sign") > 0) {
				// The flag is saved before showAttendanceNotice runs and stays in preferences
				// after the app closes.
				fragment.application.setShareValues(PrefKeys.IS_ATTENDANCE_KEY, true);
				fragment.showAttendanceNotice();
			}
		}
	}
}
