/*
 * Receives a request's start key, its parsed ReturnData response, or its VolleyError.
 */
package com.zentavex.study.callback;

import com.android.volley.error.VolleyError;
import com.zentavex.study.model.ReturnData;

public interface ResultCallback<T>{
	void onStart(String requestKey);
	void onResponse(ReturnData<T> response);
	void onErrorResponse(VolleyError error);
}
