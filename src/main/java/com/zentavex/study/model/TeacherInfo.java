/*
 * Serializable teacher profile in which every value, including the start year and the fee bounds,
 * is a string. Parse minFee and maxFee before comparing them or checking that minFee does not
 * exceed maxFee; any of them may be null.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 老师的个人资料
 */
public class TeacherInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 姓名
	private String userName;
	// 老师类型
	private String typeName;
	// 开始教书的年份
	private String startYear;
	// 最低课酬
	private String minFee;
	// 最高课酬
	private String maxFee;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getMinFee() {
		return minFee;
	}

	public void setMinFee(String minFee) {
		this.minFee = minFee;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}
}
