/*
 * Serializable wrapper around a single MessageInfo, null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 消息详情
 */
public class MessageDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 消息
	private MessageInfo message;

	public MessageInfo getMessage() {
		return message;
	}

	public void setMessage(MessageInfo message) {
		this.message = message;
	}
}
