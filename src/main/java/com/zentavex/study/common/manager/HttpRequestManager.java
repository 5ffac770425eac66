/*
 * Sends one string request whose params carry the current session token. A single
 * ApiResponseHandler serves as both the success and the error listener. The request goes onto the
 * request queue held by ImageCacheManager.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.android.volley.request.StringRequest;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 老师工作室的请求：应答为 {codes, desmsg, data}，codes 为 "0000" 时成功，data 按 type 用 gson 解析
 */
public class HttpRequestManager {

	public static <T> void sendRequest(Context context, String url, ApiRequestListener<T> listener, Type type,
			Map<String, String> params) {
		// Set first so the listener's dialog, if showProgress uses oproDialog, has a Context to be
		// built from.
		listener.context = context;
		listener.showProgress(context.getString(R.string.operator_loading));
		// Writes into the caller's map, which must therefore be mutable; any value already under
		// the token key is replaced.
		params.put(PrefKeys.TOKEN_KEY, BaseApplication.getApplication().getToken().getToken());
		ApiResponseHandler<T> handler = new ApiResponseHandler<T>(new MyRequest(url, params), listener, type);
		StringRequest request = new HeaderStringRequest(url, handler, handler, params, context);
		// Tagged by url, so all requests to the same url share one tag.
		request.setTag(url);
		// Responses are not cached, so every call goes to the network.
		request.setShouldCache(false);
		ImageCacheManager.getInstance(context).getRequestQueue().add(request);
	}
}
