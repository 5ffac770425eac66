/*
 * Serializable pair of full-size and small image addresses, used for the pictures of asks and
 * answers.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 图片地址（原图与小图）
 */
public class ImageFile implements Serializable {

	private static final long serialVersionUID = 1L;

	// 原图
	private String url;
	// 小图
	private String small_url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSmall_url() {
		return small_url;
	}

	public void setSmall_url(String small_url) {
		this.small_url = small_url;
	}
}
