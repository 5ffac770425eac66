/*
 * Serializable microcourse record. Both prices are kept as strings, so parse them before any
 * arithmetic or comparison.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 微课
 */
public class CourseWK implements Serializable {

	private static final long serialVersionUID = 1L;

	// 课程id
	private int id;
	// 标题
	private String title;
	// 简介
	private String about;
	// 封面
	private String pic;
	// 原价
	private String original_price;
	// 售价
	private String sell_price;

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

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	/**
	 * Like original_price, this may be null, and it must be parsed before it is compared with
	 * original_price.
	 */
	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
}
