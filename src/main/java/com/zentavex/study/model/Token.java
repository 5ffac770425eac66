/*
 * A serializable bean for an access token and a refresh token, each with its own expiry in
 * seconds. It is carried inside UserDetail and holds no logic, so it never checks expiry itself;
 * whoever reads the fields compares the times.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 用户令牌；时间为秒
 */
public class Token implements Serializable {

	private static final long serialVersionUID = 1L;

	// 令牌
	private String token;
	// 令牌过期时间（秒）
	private long over_time;
	// 刷新令牌
	private String refresh_token;
	// 刷新令牌过期时间（秒）
	private long refresh_time;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getOver_time() {
		return over_time;
	}

	public void setOver_time(long over_time) {
		this.over_time = over_time;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public void setRefresh_token(String refresh_token) {
		this.refresh_token = refresh_token;
	}

	public long getRefresh_time() {
		return refresh_time;
	}

	public void setRefresh_time(long refresh_time) {
		this.refresh_time = refresh_time;
	}
}
