/*
 * Serializable counts of favorites, praises and views, shared by PaperDetail and QuestionDetail.
 * Missing counts read as 0.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 动态：收藏数、赞数、播放数
 */
public class Dynamic implements Serializable {

	private static final long serialVersionUID = 1L;

	// 收藏数
	private int favorites;
	// 赞数
	private int praises;
	// 播放数
	private int views;

	public int getFavorites() {
		return favorites;
	}

	public void setFavorites(int favorites) {
		this.favorites = favorites;
	}

	public int getPraises() {
		return praises;
	}

	public void setPraises(int praises) {
		this.praises = praises;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}
}
