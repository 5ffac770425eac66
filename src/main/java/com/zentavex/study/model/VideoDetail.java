/*
 * An aggregate for a video detail screen: the Video itself plus its dynamic entry, the user's
 * favourite and like state, grade and subject. It only groups these objects so they can be
 * serialized together; each reference is set on its own and stays null if never set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 视频详情
 */
public class VideoDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 视频
	private Video video;
	// 动态
	private Dynamic dynamic;
	// 收藏/赞
	private UserRelated userRelated;
	// 年级
	private Grade grade;
	// 科目
	private Subject subject;

	public Video getVideo() {
		return video;
	}

	public void setVideo(Video video) {
		this.video = video;
	}

	public Dynamic getDynamic() {
		return dynamic;
	}

	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}

	public UserRelated getUserRelated() {
		return userRelated;
	}

	public void setUserRelated(UserRelated userRelated) {
		this.userRelated = userRelated;
	}

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}
}
