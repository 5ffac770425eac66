/*
 * Checked exception for a failed request, built only by code in this package with a message and
 * the underlying cause.
 */
package com.zentavex.study.common.manager;

/**
 * HttpRequestManager 的请求失败（网络错误或应答无法解析）
 */
public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
