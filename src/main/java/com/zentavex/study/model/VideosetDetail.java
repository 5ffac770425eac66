/*
 * An aggregate for a topic set's detail: the VideoSet with its grade and subject, grouped as one
 * serializable object whose parts are each set separately.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 专题详情
 */
public class VideosetDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 专题
	private VideoSet videoSet;
	// 年级
	private Grade grade;
	// 科目
	private Subject subject;

	public VideoSet getVideoSet() {
		return videoSet;
	}

	public void setVideoSet(VideoSet videoSet) {
		this.videoSet = videoSet;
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
