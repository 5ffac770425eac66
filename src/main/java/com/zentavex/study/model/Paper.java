/*
 * Serializable exam paper holding an id and a title; PaperDetail pairs it with its counters.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 试卷
 */
public class Paper implements Serializable {

	private static final long serialVersionUID = 1L;

	// 试卷id
	private int id;
	// 标题
	private String title;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
