// Stand-in for com.android.volley.request.JsonObjectRequest of the Volley fork, written for this project.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * POSTs the given object as JSON (GET when it is null) and answers the body as a JSONObject.
 */
public class JsonObjectRequest extends Request<JSONObject> {
	private final Response.Listener<JSONObject> listener;
	private final String requestBody;

	public JsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(jsonRequest == null ? Method.GET : Method.POST, url, errorListener);
		this.listener = listener;
		this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		try {
			return requestBody == null ? null : requestBody.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new JSONObject(response.bodyAsString()));
		} catch (JSONException e) {
			// Volley reports a ParseError here; this stub gives a plain VolleyError.
			return Response.error(new VolleyError("parse error: " + e.getMessage(), e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
