// Stand-in for com.android.volley.Response of the Volley fork, written for this project.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Parsed outcome of a request: a result or an error. Holds the two callback interfaces.
 */
public class Response<T> {

	/** 成功回调，在主线程调用 */
	public interface Listener<T> {
		void onResponse(T response);
	}

	/** 失败回调，在主线程调用 */
	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}

	public final T result;
	public final VolleyError error;

	private Response(T result, VolleyError error) {
		this.result = result;
		this.error = error;
	}

	/**
	 * Volley's success also takes a cache entry; this stub has no cache.
	 */
	public static <T> Response<T> success(T result) {
		return new Response<T>(result, null);
	}

	public static <T> Response<T> error(VolleyError error) {
		return new Response<T>(null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
