/*
 * A multipart Volley request that sends device and app details as headers and makes one attempt
 * only. RequestSender builds it for uploads and adds the form fields and files before queueing it.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.error.AuthFailureError;
import com.android.volley.request.SimpleMultiPartRequest;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

final class HeaderMultipartRequest extends SimpleMultiPartRequest {
	final Context context;
	HeaderMultipartRequest(String url, Response.Listener listener,
			Response.ErrorListener errorListener,Context c) {
		super(url, listener, errorListener);
		this.context = c;
	}
	@Override
	public RetryPolicy getRetryPolicy() {
		// 设置30秒超时， 0次最大重连
		return new DefaultRetryPolicy(30000, 0, 1.0F);
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {

		// A fresh map is built on each call, so values such as display width and height are read
		// again whenever Volley asks for headers.
		Map<String, String> headerMap = new HashMap<String, String>();
		// 来源设备
		headerMap.put("sourcedevice", "android");
		// 软件版本
		headerMap.put("softversion", AppUtils.getVersion(context));
		// 分辨率
		headerMap.put("resolution", AppUtils.getDisplays(context));
		// imei标识
		headerMap.put("imei", AppUtils.getIMEI(context));
		// 操作系统版本
		headerMap.put("systemversion", AppUtils.getSysVersion());
		// 手机设备
		headerMap.put("device", AppUtils.getMobilType());
		// 当前应用包名
		headerMap.put("apptype", AppUtils.getPackage(context));
		headerMap.put("displaywidth", AppUtils2.getDisplayWidth(context) + "");
		headerMap.put("displayheight", AppUtils2.getDisplayHeight(context) + "");

		return headerMap;
	}
}
