/*
 * Serializable answer record with snake_case fields and plain getters and setters; ints default to
 * 0 and content to null.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 回答
 */
public class Answer implements Serializable {

	private static final long serialVersionUID = 1L;

	// 回答id
	private int id;
	// 提问id
	private int ask_id;
	// 回答内容
	private String content;
	// 回答时间（秒）
	private long create_time;
	// 是否被采纳
	private int accept;
	// 是否显示
	private int is_show;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Holds the id of the Ask this answer belongs to.
	 */
	public int getAsk_id() {
		return ask_id;
	}

	public void setAsk_id(int ask_id) {
		this.ask_id = ask_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Value is in seconds; multiply by 1000 before using it with Date or Calendar, which take
	 * milliseconds.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public int getAccept() {
		return accept;
	}

	public void setAccept(int accept) {
		this.accept = accept;
	}

	public int getIs_show() {
		return is_show;
	}

	public void setIs_show(int is_show) {
		this.is_show = is_show;
	}
}
