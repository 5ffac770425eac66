// Stand-in for com.android.volley.RetryPolicy of the Volley fork, written for this project.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Timeout and retry rule of one request. RequestQueue reads getRetryPolicy() once per request.
 */
public interface RetryPolicy {

	/** 当前超时（毫秒），用作连接和读取超时 */
	int getCurrentTimeout();

	/** Prepares the next attempt after a timeout, or throws the error when no attempt is left. */
	void retry(VolleyError error) throws VolleyError;
}
