/*
 * Serializable coin exchange rule. The two-argument constructor leaves id at 0, and coin and
 * exchange are strings, so parse them before calculating.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 学币兑换规则
 */
public class MallCoolExchange implements Serializable {

	private static final long serialVersionUID = 1L;

	// 规则id
	private int id;
	// 学币数
	private String coin;
	// 兑换的金额
	private String exchange;

	public MallCoolExchange() {
	}

	public MallCoolExchange(String coin, String exchange) {
		this.coin = coin;
		this.exchange = exchange;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange(String exchange) {
		this.exchange = exchange;
	}
}
