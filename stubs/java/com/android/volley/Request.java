// Stand-in for com.android.volley.Request of the Volley fork, written for this project.
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of all requests. RequestQueue.add reads getMethod(), getHeaders(), getBody() (of a POST),
 * getBodyContentType() and getRetryPolicy() once, on the thread that adds the request.
 */
public abstract class Request<T> {

	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int method;
	private final String url;
	private final Response.ErrorListener errorListener;
	private final RetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
	private Object tag;
	private volatile boolean canceled;

	public Request(int method, String url, Response.ErrorListener errorListener) {
		this.method = method;
		this.url = url;
		this.errorListener = errorListener;
	}

	public int getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * There is no response cache in this stand-in: every request goes to the network.
	 */
	public void setShouldCache(boolean shouldCache) {
	}

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	/** 取消后不再回调任何监听 */
	public void cancel() {
		canceled = true;
	}

	public boolean isCanceled() {
		return canceled;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	protected Map<String, String> getParams() throws AuthFailureError {
		return null;
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	/**
	 * getParams() form-encoded in UTF-8, or null when there are none. A null value is sent
	 * as an empty one.
	 */
	public byte[] getBody() throws AuthFailureError {
		Map<String, String> params = getParams();
		if (params == null || params.isEmpty()) {
			return null;
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getKey() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs on a network thread. */
	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	/** Runs on the main thread, only if the request was not cancelled. */
	protected abstract void deliverResponse(T response);

	/** Runs on the main thread, only if the request was not cancelled. */
	public void deliverError(VolleyError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}
}
