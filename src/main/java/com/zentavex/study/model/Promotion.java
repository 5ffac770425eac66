/*
 * Serializable home-page promotion with a title and two address strings, one for the content page
 * and one for the icon; each is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 首页活动
 */
public class Promotion implements Serializable {

	private static final long serialVersionUID = 1L;

	// 标题
	private String title;
	// 活动页地址
	private String content_url;
	// 图标地址
	private String icon_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getIcon_url() {
		return icon_url;
	}

	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
}
