package com.zentavex.study.model;

/**
 * 举报对象的类型
 */
public class ItemType {

	// 提问
	public static final int Ask = 1;
	// 回答
	public static final int Answer = 2;
}
