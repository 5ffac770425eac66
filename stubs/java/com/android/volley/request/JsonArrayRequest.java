// Stand-in for com.android.volley.request.JsonArrayRequest of the Volley fork, written for this project.
package com.android.volley.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GETs the url and answers the body as a JSONArray.
 */
public class JsonArrayRequest extends Request<JSONArray> {
	private final Response.Listener<JSONArray> listener;

	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(new JSONArray(response.bodyAsString()));
		} catch (JSONException e) {
			// Volley reports a ParseError here; this stub gives a plain VolleyError.
			return Response.error(new VolleyError("parse error: " + e.getMessage(), e));
		}
	}

	@Override
	protected void deliverResponse(JSONArray response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
