/*
 * Handles the token refresh reply for HomeFragment. On code 200 with data, the new token is merged
 * into the user detail, the detail is written to DataStore, and the application gets both the
 * detail and the token. Any other reply, and any network error, leaves everything as it was.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;

/**
 * Stores the refreshed token and its expiry; on an error the old token is kept.
 */
class TokenCallback implements ResultCallback<Token> {
	final HomeFragment fragment;

	TokenCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<Token> response) {
		Token token = response.getData();
		if (response.getCode() == 200 && token != null) {
			UserDetail detail = fragment.application.getUserDetail();
			Token ct = detail.getToken();
			// Only the token and its expiry change; the refresh token held so far is kept.
			if (ct == null) {
				// With no token held yet, the reply object is used as a whole.
				ct = token;
			} else {
				ct.setToken(token.getToken());
				ct.setOver_time(token.getOver_time());
			}
			detail.setToken(ct);
			// The saved detail carries the new token too, so a restart reads it back.
			DataStore.saveData("userdetail", detail, fragment.getActivity());
			fragment.application.setUserDetail(detail);
			// The application receives the same ct object that the detail holds, so both refer to
			// a single token.
			fragment.application.setToken(ct);
		}
	}
}
