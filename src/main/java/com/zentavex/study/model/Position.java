/*
 * Serializable teacher location holding only a detailed address string, which is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 老师的位置
 */
public class Position implements Serializable {

	private static final long serialVersionUID = 1L;

	// 详细地址
	private String detailed_address;

	public String getDetailed_address() {
		return detailed_address;
	}

	public void setDetailed_address(String detailed_address) {
		this.detailed_address = detailed_address;
	}
}
