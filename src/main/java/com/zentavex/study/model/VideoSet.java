/*
 * Serializable description of a video set: id, title, keywords, description, picture URL, total
 * duration in seconds, a recommend flag, modify time, and video and play counts. Accessors are
 * plain getters and setters, and toString prints all eleven fields.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class VideoSet implements Serializable {

	/**
	 * The fixed serialVersionUID keeps old serialized instances readable after recompiling, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 145200171389834147L;
	
	private int  set_id;
	private String title;
	private String keywords;
	private String desc;
	private String pic_url;
	private int seconds;// 视频时长，单位：秒
	private int is_rec;// 是否推荐（0:不是推荐，1:推荐）
	/**
	 * Carries the same documented meaning as is_rec but as a String; the two are set
	 * independently, so nothing keeps them in step.
	 */
	private String is_rec2;// 是否推荐（0:不是推荐，1:推荐）
	/**
	 * modify_time is an int, so any time value stored here must fit in 32 bits.
	 */
	private int modify_time;
	private int video_num;
	private int play_num; // 观看次数
	
	
	public int getSet_id() {
		return set_id;
	}
	public void setSet_id(int set_id) {
		this.set_id = set_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public int getSeconds() {
		return seconds;
	}
	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}
	public int getIs_rec() {
		return is_rec;
	}
	public void setIs_rec(int is_rec) {
		this.is_rec = is_rec;
	}
	public String getIs_rec2() {
		return is_rec2;
	}
	public void setIs_rec2(String is_rec2) {
		this.is_rec2 = is_rec2;
	}
	public int getModify_time() {
		return modify_time;
	}
	public void setModify_time(int modify_time) {
		this.modify_time = modify_time;
	}
	public int getVideo_num() {
		return video_num;
	}
	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}
	public int getPlay_num() {
		return play_num;
	}
	public void setPlay_num(int play_num) {
		this.play_num = play_num;
	}
	@Override
	public String toString() {
		return "VideoSet [set_id=" + set_id + ", title=" + title
				+ ", keywords=" + keywords + ", desc=" + desc + ", pic_url="
				+ pic_url + ", seconds=" + seconds + ", is_rec=" + is_rec
				+ ", is_rec2=" + is_rec2 + ", modify_time=" + modify_time
				+ ", video_num=" + video_num + ", play_num=" + play_num + "]";
	}
	
	
	
	
}
