/*
 * A serializable bean pairing a numeric id with its display text; TeacherType and UserType reuse
 * it and add no fields of their own.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * id + 文字 的基础类型（状态、设备、操作类型等）
 */
public class Text implements Serializable {

	private static final long serialVersionUID = 1L;

	// 编号
	private int id;
	// 文字
	private String text;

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
