/*
 * Serializable wrapper around a single Bank, null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 题库详情
 */
public class BankDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 题库
	private Bank bank;

	public Bank getBank() {
		return bank;
	}

	public void setBank(Bank bank) {
		this.bank = bank;
	}
}
