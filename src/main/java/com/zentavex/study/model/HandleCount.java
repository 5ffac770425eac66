/*
 * Serializable pair of an operation id and the coins it earns; both read as 0 when unset.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 某项操作获得的学币
 */
public class HandleCount implements Serializable {

	private static final long serialVersionUID = 1L;

	// 操作id
	private int handle_id;
	// 学币数
	private int coin;

	public int getHandle_id() {
		return handle_id;
	}

	public void setHandle_id(int handle_id) {
		this.handle_id = handle_id;
	}

	public int getCoin() {
		return coin;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
}
