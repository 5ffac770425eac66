// Stand-in for com.android.volley.ApplicationController of the Volley fork, written for this project.
package com.android.volley;

/**
 * Process-wide holder of one RequestQueue, created on first use.
 */
public class ApplicationController {
	private static ApplicationController instance;
	private RequestQueue requestQueue;

	private ApplicationController() {
	}

	public static synchronized ApplicationController getInstance() {
		if (instance == null) {
			instance = new ApplicationController();
		}
		return instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = new RequestQueue();
		}
		return requestQueue;
	}
}
