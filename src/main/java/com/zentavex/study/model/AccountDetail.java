/*
 * Serializable holder pairing a withdrawal account with its account type; OrderDetail carries one.
 * Either field is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 提现账户详情
 */
public class AccountDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 账户
	private Account account;
	// 账户类型
	private PayType payType;

	public Account getAccount() {
		return account;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public PayType getPayType() {
		return payType;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}
}
