package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 年级
 */
public class Grade implements Serializable {

	private static final long serialVersionUID = 1L;

	// 年级id
	private int id;
	// 年级名称
	private String text;

	public Grade() {
	}

	public Grade(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
