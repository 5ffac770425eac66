/*
 * Serializable holder of three coin amounts (total, in use and frozen), each kept as a String
 * exactly as it was set, so callers must parse them before doing arithmetic.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class Coin implements Serializable {

	private static final long serialVersionUID = 4092330828623736526L;
	// 总E币
	private String coins;
	// 使用中E币
	private String coin_used;
	// 冻结E币
	private String coin_freeze;

	public String getCoins() {
		return coins;
	}

	public void setCoins(String coins) {
		this.coins = coins;
	}

	public String getCoin_used() {
		return coin_used;
	}

	public void setCoin_used(String coin_used) {
		this.coin_used = coin_used;
	}

	public String getCoin_freeze() {
		return coin_freeze;
	}

	public void setCoin_freeze(String coin_freeze) {
		this.coin_freeze = coin_freeze;
	}
}
