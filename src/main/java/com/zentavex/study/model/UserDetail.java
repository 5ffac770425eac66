/*
 * A bundle returned after login that gathers the user, their coin balance, tokens, user type and
 * coins earned per task into one serializable object. Each part is set on its own and stays null
 * until set. The list is typed as a concrete ArrayList, which is itself Serializable.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录后的用户详情
 */
public class UserDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 用户
	private User user;
	// 学币
	private Coin coin;
	// 令牌
	private Token token;
	// 用户类型
	private UserType usertype;
	// 各项任务获得的学币
	private ArrayList<HandleCount> handleCounts;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Coin getCoin() {
		return coin;
	}

	public void setCoin(Coin coin) {
		this.coin = coin;
	}

	public Token getToken() {
		return token;
	}

	public void setToken(Token token) {
		this.token = token;
	}

	public UserType getUsertype() {
		return usertype;
	}

	public void setUsertype(UserType usertype) {
		this.usertype = usertype;
	}

	public ArrayList<HandleCount> getHandleCounts() {
		return handleCounts;
	}

	public void setHandleCounts(ArrayList<HandleCount> handleCounts) {
		this.handleCounts = handleCounts;
	}
}
