/*
 * A POST string request used by RequestSender.sendRequest: the caller's map becomes the form body,
 * and device and app details go in the headers.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.StringRequest;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

final class HeaderStringRequest extends StringRequest {
	final Map params;
	final Context context;
	HeaderStringRequest(String url, Response.Listener listener,
			Response.ErrorListener errorListener,Map params,Context c) {
		// The method is fixed to POST, which is also what GetRequestFilter matches when requests
		// are cancelled.
		super(Method.POST, url, listener, errorListener);
		this.params = params;
		this.context = c;
	}

	@Override
	protected Map<String, String> getParams()
			throws AuthFailureError {
		// Returns the caller's own map, which RequestSender has already filled with the token.
		return params;
	}
	
	@Override
	public RetryPolicy getRetryPolicy() {
		//设置30秒超时， 1次最大重连
		return new DefaultRetryPolicy(30000, 1, 1.0F);
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Same header set as HeaderMultipartRequest, rebuilt on each call.
		Map<String, String> headerMap = new HashMap<String, String>();
		//来源设备
		headerMap.put("sourcedevice", "android");
		//软件版本
		headerMap.put("softversion", AppUtils.getVersion(context));
		//分辨率
		headerMap.put("resolution", AppUtils.getDisplays(context));
		//imei标识
		headerMap.put("imei", AppUtils.getIMEI(context));
		//操作系统版本
		headerMap.put("systemversion", AppUtils.getSysVersion());
		//手机设备
		headerMap.put("device", AppUtils.getMobilType());
		//当前应用包名
		headerMap.put("apptype", AppUtils.getPackage(context));
		headerMap.put("displaywidth", AppUtils2.getDisplayWidth(context)+"");
		headerMap.put("displayheight", AppUtils2.getDisplayHeight(context)+"");
		
		return headerMap;
	}
}
