/*
 * Serializable question bank holding an id and a title; BankDetail wraps one.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 题库
 */
public class Bank implements Serializable {

	private static final long serialVersionUID = 1L;

	// 题库id
	private int id;
	// 题库名称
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
