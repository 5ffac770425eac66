/*
 * Serializable per-user flags for one item: a favorite time kept as text, plus favorite and praise
 * markers stored as ints.
 */
package com.zentavex.study.model;

import java.io.Serializable;

// 我的收藏和关注 和 是否赞过
public class UserRelated implements Serializable{

	private static final long serialVersionUID = -3114227228075075019L;
	
	private String favorite_time;
	/**
	 * Both markers start at 0 through field initializers, while favorite_time stays null until it
	 * is set.
	 */
	private int is_favorite=0;
	private int  is_praise=0;
	public String getFavorite_time() {
		return favorite_time;
	}
	public void setFavorite_time(String favorite_time) {
		this.favorite_time = favorite_time;
	}
	public int getIs_favorite() {
		return is_favorite;
	}
	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}
	public int getIs_praise() {
		return is_praise;
	}
	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}
	
	
	
	@Override
	public String toString() {
		return "UserRelated [favorite_time=" + favorite_time + ", is_favorite="
				+ is_favorite + ", is_praise=" + is_praise + "]";
	}
	
	
	
	
}
