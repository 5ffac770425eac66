/*
 * Matches only POST requests; RequestSender.cancalCurrentTask passes it to cancelAll so that every
 * queued POST is cancelled.
 */
package com.zentavex.study.common.manager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class GetRequestFilter implements RequestQueue.RequestFilter {
	@Override
	public boolean apply(Request<?> request) {
		return request.getMethod() == Request.Method.POST;
	}
}
