/*
 * Serializable pair that links one AskDetail with a coin count, so both can be passed or
 * serialized as a single object.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class AskDetailCoins implements Serializable {
	
	private AskDetail askDetail;
	private int coins;
	
	public AskDetail getAskDetail() {
		return askDetail;
	}
	public void setAskDetail(AskDetail askDetail) {
		this.askDetail = askDetail;
	}
	public int getCoins() {
		return coins;
	}
	public void setCoins(int coins) {
		this.coins = coins;
	}
	
}
