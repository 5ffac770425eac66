// Stand-in for com.android.volley.RequestQueue of the Volley fork, written for this project.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Sends requests with HttpURLConnection on up to four background threads and delivers the
 * answers on the main thread. A cancelled request delivers nothing.
 */
public class RequestQueue {

	public interface RequestFilter {
		boolean apply(Request<?> request);
	}

	private static final int THREADS = 4;

	private final ThreadPoolExecutor executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// 已加入但尚未回调的请求
	private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();

	/**
	 * No Cache or Network is passed in, and no start() call is needed, unlike Volley's
	 * RequestQueue. Here the executor creates its threads on the first add and lets them exit
	 * after 30 idle seconds.
	 */
	public RequestQueue() {
		executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "volley-network");
						t.setDaemon(true);
						return t;
					}
				});
		executor.allowCoreThreadTimeOut(true);
	}

	/**
	 * Headers, body and retry policy are read here, on the caller's thread; the HTTP exchange
	 * and the parse run in the background.
	 */
	public <T> Request<T> add(final Request<T> request) {
		synchronized (currentRequests) {
			currentRequests.add(request);
		}
		final String method;
		final Map<String, String> headers;
		final byte[] body;
		final String contentType;
		final RetryPolicy policy;
		try {
			headers = request.getHeaders();
			int m = request.getMethod();
			// a GET carries no body: getParams() is not read for it
			body = m == Request.Method.POST ? request.getBody() : null;
			contentType = request.getBodyContentType();
			policy = request.getRetryPolicy();
			method = m == Request.Method.POST ? "POST" : "GET";
		} catch (VolleyError e) {
			deliver(request, Response.<T>error(e));
			return request;
		} catch (RuntimeException e) {
			deliver(request, Response.<T>error(new VolleyError(e.toString(), e)));
			return request;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				deliver(request, perform(request, method, headers, body, contentType, policy));
			}
		});
		return request;
	}

	public void cancelAll(RequestFilter filter) {
		synchronized (currentRequests) {
			for (Request<?> request : currentRequests) {
				if (filter.apply(request)) {
					request.cancel();
				}
			}
		}
	}

	/** Cancels the requests whose tag is this very object. */
	public void cancelAll(final Object tag) {
		if (tag == null) {
			throw new IllegalArgumentException("Cannot cancelAll with a null tag");
		}
		cancelAll(new RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return request.getTag() == tag;
			}
		});
	}

	private <T> Response<T> perform(Request<T> request, String method, Map<String, String> headers,
			byte[] body, String contentType, RetryPolicy policy) {
		try {
			NetworkResponse response = null;
			while (response == null) {
				if (request.isCanceled()) {
					return Response.error(new VolleyError("cancelled"));
				}
				try {
					response = fetch(request.getUrl(), method, headers, body, contentType,
							policy.getCurrentTimeout());
				} catch (SocketTimeoutException e) {
					// 超时按重试策略重发，用尽后抛出
					policy.retry(new VolleyError("timeout: " + request.getUrl(), e));
				}
			}
			// A 401 or 403 fails at once here, with no retry. Volley's BasicNetwork instead
			// retries these under the request's retry policy before giving up with an
			// AuthFailureError.
			if (response.statusCode == 401 || response.statusCode == 403) {
				throw new AuthFailureError("HTTP " + response.statusCode + ": " + request.getUrl());
			}
			if (response.statusCode >= 400) {
				throw new VolleyError("HTTP " + response.statusCode + ": " + request.getUrl());
			}
			return request.parseNetworkResponse(response);
		} catch (VolleyError e) {
			return Response.error(e);
		} catch (IOException e) {
			return Response.error(new VolleyError("no connection: " + e, e));
		} catch (RuntimeException e) {
			return Response.error(new VolleyError(e.toString(), e));
		}
	}

	private static NetworkResponse fetch(String url, String method, Map<String, String> headers,
			byte[] body, String contentType, int timeoutMs) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try {
			c.setConnectTimeout(timeoutMs);
			c.setReadTimeout(timeoutMs);
			c.setUseCaches(false);
			c.setDoInput(true);
			c.setRequestMethod(method);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					c.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", contentType);
				c.setFixedLengthStreamingMode(body.length);
				OutputStream out = c.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = c.getResponseCode();
			if (code == -1) {
				throw new IOException("no valid HTTP response");
			}
			Map<String, String> responseHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
				if (h.getKey() != null && !h.getValue().isEmpty()) {
					responseHeaders.put(h.getKey(), h.getValue().get(0));
				}
			}
			InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					data.write(buf, 0, n);
				}
				in.close();
			}
			return new NetworkResponse(code, data.toByteArray(), responseHeaders);
		} finally {
			c.disconnect();
		}
	}

	private <T> void deliver(final Request<T> request, final Response<T> response) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (currentRequests) {
					currentRequests.remove(request);
				}
				if (request.isCanceled()) {
					return;
				}
				if (response.isSuccess()) {
					request.deliverResponse(response.result);
				} else {
					request.deliverError(response.error);
				}
			}
		});
	}
}
