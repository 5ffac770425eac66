/*
 * Serializable coin record: money is a string amount to parse before use, number is an int coin
 * count, and create_time is in seconds.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 学币记录（提现、任务）
 */
public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	// 记录id
	private int id;
	// 时间（秒）
	private long create_time;
	// 金额
	private String money;
	// 学币数
	private int number;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Multiply by 1000 for Date or Calendar, which take milliseconds.
	 */
	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
