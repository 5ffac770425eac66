// Stand-in for com.android.volley.error.AuthFailureError of the Volley fork, written for this project.
package com.android.volley.error;

/**
 * The server answered 401 or 403, or a request could not supply its headers or params.
 */
public class AuthFailureError extends VolleyError {

	public AuthFailureError(String message) {
		super(message);
	}
}
