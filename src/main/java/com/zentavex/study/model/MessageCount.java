/*
 * Serializable unread-message count stored as a string; parse it before using it as a number.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageCount implements Serializable {

	private static final long serialVersionUID = 1L;

	// 数量
	private String count;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
