/*
 * Serializable validity window of a bought course, in seconds. The Long fields stay null when
 * unset, and unboxing them then throws NullPointerException.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 已购课程的有效期（秒）
 */
public class CourseWKBuy implements Serializable {

	private static final long serialVersionUID = 1L;

	// 开始时间
	private Long start_time;
	// 结束时间
	private Long end_time;

	public Long getStart_time() {
		return start_time;
	}

	public void setStart_time(Long start_time) {
		this.start_time = start_time;
	}

	public Long getEnd_time() {
		return end_time;
	}

	public void setEnd_time(Long end_time) {
		this.end_time = end_time;
	}
}
