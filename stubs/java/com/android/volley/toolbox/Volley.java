// Stand-in for com.android.volley.toolbox.Volley of the Volley fork, written for this project.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Makes a new RequestQueue; each call gives its own queue and threads.
 */
public class Volley {

	private Volley() {
	}

	/**
	 * The context is unused here, unlike Volley, which places its disk cache with it.
	 */
	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue();
	}
}
