/*
 * Holds the url and parameters of one sent request and hands them back in onError. The map is
 * stored as given, not copied.
 */
package com.zentavex.study.common.manager;

import java.util.Map;

/**
 * HttpRequestManager 发出的一个请求：地址和参数
 */
public class MyRequest {
	final String url;
	final Map<String, String> params;

	MyRequest(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}
}
