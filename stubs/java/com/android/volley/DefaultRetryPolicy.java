// Stand-in for com.android.volley.DefaultRetryPolicy of the Volley fork, written for this project.
package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Starts with the given timeout, allows maxNumRetries more attempts after a timeout, and grows
 * the timeout by timeout * backoffMultiplier before each retry.
 */
public class DefaultRetryPolicy implements RetryPolicy {
	private int currentTimeoutMs;
	private int currentRetryCount;
	private final int maxNumRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxNumRetries = maxNumRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		currentRetryCount++;
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
		if (currentRetryCount > maxNumRetries) {
			throw error;
		}
	}
}
