/*
 * A serializable bean for one video: id, title, cover image address and two playback addresses,
 * one of them specifically mp4. Nothing here chooses between the two addresses; callers pick which
 * one to play, and either may be null when the source data lacks it.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 视频
 */
public class Video implements Serializable {

	private static final long serialVersionUID = 1L;

	// 视频id
	private int video_id;
	// 标题
	private String title;
	// 封面
	private String pic_url;
	// 视频地址
	private String video_url;
	// mp4 视频地址
	private String video_url_mp4;

	public int getVideo_id() {
		return video_id;
	}

	public void setVideo_id(int video_id) {
		this.video_id = video_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getVideo_url_mp4() {
		return video_url_mp4;
	}

	public void setVideo_url_mp4(String video_url_mp4) {
		this.video_url_mp4 = video_url_mp4;
	}
}
