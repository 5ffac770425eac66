/*
 * Serializable question record with snake_case fields; ids and counts default to 0 and the title
 * to null.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 提问
 */
public class Ask implements Serializable {

	private static final long serialVersionUID = 1L;

	// 提问id
	private int id;
	// 提问内容
	private String title;
	// 提问时间（秒）
	private long create_time;
	// 回答数
	private int answer_num;
	// 采纳的回答id，0 为未采纳
	private int answer_id;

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

	/**
	 * Value is in seconds; multiply by 1000 for Date or Calendar, which take milliseconds.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public int getAnswer_num() {
		return answer_num;
	}

	public void setAnswer_num(int answer_num) {
		this.answer_num = answer_num;
	}

	/**
	 * Compare this with Answer.getId to find the accepted answer.
	 */
	public int getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(int answer_id) {
		this.answer_id = answer_id;
	}
}
