/*
 * Text subtype for areas; the two-argument constructor fills the inherited id and text through the
 * setters.
 */
package com.zentavex.study.model;

/**
 * 地区（id 和名称）
 */
public class Area extends Text {

	private static final long serialVersionUID = 1L;

	public Area() {
	}

	public Area(int id, String text) {
		setId(id);
		setText(text);
	}
}
