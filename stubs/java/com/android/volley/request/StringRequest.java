// Stand-in for com.android.volley.request.StringRequest of the Volley fork, written for this project.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Answers the body as text. Without a method it is a GET.
 */
public class StringRequest extends Request<String> {
	private final Response.Listener<String> listener;

	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return Response.success(response.bodyAsString());
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
