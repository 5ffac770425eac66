/*
 * Serializable choice option with a string id and its text; QuestionDetail keeps a list of these.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 选择题选项
 */
public class Option implements Serializable {

	private static final long serialVersionUID = 1L;

	// 选项 A/B/C/D
	private String id;
	// 选项内容
	private String text;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
