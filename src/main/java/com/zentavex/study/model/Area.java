package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 地区（省份）
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;

	// 地区id
	private int id;
	// 地区名称
	private String text;

	public Area() {
	}

	public Area(int id, String text) {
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
