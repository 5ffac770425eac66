package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 保存回答的结果
 */
public class AnswerSave implements Serializable {

	private static final long serialVersionUID = 1L;

	// 新回答的id
	private int anid;

	public int getAnid() {
		return anid;
	}

	public void setAnid(int anid) {
		this.anid = anid;
	}
}
