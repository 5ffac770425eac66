/*
 * Bridges a Volley failure to a ResultCallback in two calls: first onErrorResponse with the raw
 * error, then onResponse with a ReturnData carrying code 500 and the net_error string.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.tools.util.LogUtil;

final class ErrorResponseListener implements Response.ErrorListener {
	final ResultCallback listener;
	final Context context;
	ErrorResponseListener(ResultCallback listener,Context context){
		this.listener = listener;
		this.context = context;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.d("----onErrorResponse " + error.getMessage() + " error:"+error.toString());
		listener.onErrorResponse(error);
		// This synthetic response lets a callback that branches only on code, such as one that
		// toasts the message of any non-200 reply, handle a network failure like a server error.
		ReturnData returndata = new ReturnData();
		returndata.setCode(500);
		returndata.setMsg(context.getResources().getString(R.string.net_error));
		listener.onResponse(returndata);
	}
}
