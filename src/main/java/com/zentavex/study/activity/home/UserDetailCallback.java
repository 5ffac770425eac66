/*
 * Reply handler for the silent re-login. A reply that passes checkData goes to saveUserDetail on
 * the fragment; onStart and network errors do nothing.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils;

/**
 * Handles the silent re-login sent on start: the returned user detail and token are saved.
 */
class UserDetailCallback implements ResultCallback<UserDetail> {
	final HomeFragment fragment;

	UserDetailCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<UserDetail> data) {
		// A failed re-login keeps the user detail already held by the application.
		if (AppUtils.checkData(fragment.getActivity(), data)) {
			// The fragment's saveUserDetail does the storing; this callback only decides whether
			// the reply is used.
			fragment.saveUserDetail(data.getData());
		}
	}
}
