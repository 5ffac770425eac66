package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 科目
 */
public class Subject implements Serializable {

	private static final long serialVersionUID = 1L;

	// 科目id
	private int id;
	// 科目名称
	private String text;

	public Subject() {
	}

	public Subject(int id, String text) {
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
