/*
 * Serializable message record with snake_case fields; ids default to 0 and strings to null.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 消息id
	private int id;
	// 关联的提问id
	private int type_id;
	// 发送人昵称
	private String nick;
	// 内容
	private String content;
	// 链接
	private String url;
	// 时间（秒）
	private long create_time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Compare with Ask.getId to open the question this message refers to.
	 */
	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Value is in seconds; multiply by 1000 for Date or Calendar.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
}
