/*
 * Text subtype for subjects; the two-argument constructor fills the inherited id and text through
 * the setters.
 */
package com.zentavex.study.model;

/**
 * 科目（id 和名称）
 */
public class Subject extends Text {

	private static final long serialVersionUID = 1L;

	public Subject() {
	}

	public Subject(int id, String text) {
		setId(id);
		setText(text);
	}
}
