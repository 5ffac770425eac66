/*
 * Logs a Volley failure on a multipart request and passes it to the callback's onErrorResponse.
 * Unlike ErrorResponseListener, it sends no code-500 response, so onResponse is not called.
 */
package com.zentavex.study.common.manager;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.tools.util.LogUtil;

final class MultipartErrorListener implements Response.ErrorListener {
	final ResultCallback listener;
	MultipartErrorListener(ResultCallback listener){
		this.listener = listener;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.d("----onErrorResponse " + error.getMessage() + " error:"+error.toString());
		listener.onErrorResponse(error);
	}
}
