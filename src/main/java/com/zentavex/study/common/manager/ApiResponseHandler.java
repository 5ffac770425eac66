/*
 * Adapts Volley's string success and error callbacks to an ApiRequestListener. A successful body
 * is parsed as a JSON object, and its codes, desmsg and result entry are pulled out; Gson converts
 * the result entry to the stored type. A parse failure or a network error becomes an ApiException
 * passed to onError. The request, listener and type are fixed when the handler is built.
 */
package com.zentavex.study.common.manager;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentavex.study.PrefKeys;
import com.tools.util.LogUtil;

import java.lang.reflect.Type;

/**
 * HttpRequestManager 的应答：读出 codes、desmsg 和 data 交给 onSucess；网络失败或应答无法解析时 onError
 */
final class ApiResponseHandler<T> implements Response.Listener<String>, Response.ErrorListener {
	final MyRequest request;
	final ApiRequestListener<T> listener;
	final Type type;

	ApiResponseHandler(MyRequest request, ApiRequestListener<T> listener, Type type) {
		this.request = request;
		this.listener = listener;
		this.type = type;
	}

	@Override
	public void onResponse(String response) {
		LogUtil.d("----onResponse url=" + request.url + " " + response);
		T data;
		String codes;
		String desmsg;
		try {
			JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
			// Missing codes or desmsg give an empty string, never null.
			codes = answer.has("codes") ? answer.get("codes").getAsString() : "";
			desmsg = answer.has("desmsg") ? answer.get("desmsg").getAsString() : "";
			// With no result key, data is null, so onSucess can get null data even when codes is
			// present.
			data = answer.has(PrefKeys.RESULT_KEY) ? new Gson().<T>fromJson(answer.get(PrefKeys.RESULT_KEY), type) : null;
		} catch (RuntimeException e) {
			// RuntimeException covers a body that is not a JSON object and Gson conversion errors,
			// and the raw body becomes the exception message.
			listener.onError(request, new ApiException(response, e));
			return;
		}
		// Kept outside the try so that an exception thrown by the listener is not reported as a
		// parse failure through onError.
		listener.onSucess(data, codes, desmsg);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.d("----onErrorResponse url=" + request.url + " " + error);
		listener.onError(request, new ApiException(error.getMessage(), error));
	}
}
