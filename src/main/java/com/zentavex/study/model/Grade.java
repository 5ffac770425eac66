/*
 * Text subtype for grades; the two-argument constructor fills the inherited id and text through
 * the setters.
 */
package com.zentavex.study.model;

/**
 * 年级（id 和名称）
 */
public class Grade extends Text {

	private static final long serialVersionUID = 1L;

	public Grade() {
	}

	public Grade(int id, String text) {
		setId(id);
		setText(text);
	}
}
