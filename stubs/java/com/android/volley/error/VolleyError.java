// Stand-in for com.android.volley.error.VolleyError of the Volley fork, written for this project.
package com.android.volley.error;

/**
 * A request failed: no connection, timeout, an HTTP status of 400 or more, or an unreadable body.
 */
public class VolleyError extends Exception {

	public VolleyError(String message) {
		super(message);
	}

	public VolleyError(String message, Throwable cause) {
		super(message, cause);
	}
}
