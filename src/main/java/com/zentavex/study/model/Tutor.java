/*
 * A serializable bean for a tutoring order: lesson count, class address and remark. The lesson
 * count is kept as a String, so any parsing or range check is left to the code that sets or reads
 * it.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 家教订单
 */
public class Tutor implements Serializable {

	private static final long serialVersionUID = 1L;

	// 课时数
	private String number;
	// 上课地址
	private String address;
	// 备注
	private String remark;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
