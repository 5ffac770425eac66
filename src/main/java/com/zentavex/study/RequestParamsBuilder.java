/*
 * Builds the request maps for booking a teacher and for paging through tutoring orders.
 */
package com.zentavex.study;

import java.util.HashMap;
import java.util.Map;

/**
 * 家教订单的请求参数（当前用户由 token 识别）
 */
public class RequestParamsBuilder {

	/** 每页订单数 */
	public static final int ORDER_PAGE_SIZE = 10;

	/**
	 * 预约老师：科目如“初中数学”，number 为小时数，time 为所选时段（如“03月05日上午”）
	 */
	public static Map<String, String> saveOrder(int teacherUid, String subject, int number, String time, String address) {
		Map<String, String> params = new HashMap<String, String>();
		// Ints become decimal strings by concatenation; the other arguments go in as given, null
		// included.
		params.put("teacher_uid", "" + teacherUid);
		params.put("subject", subject);
		params.put("number", "" + number);
		params.put("time", time);
		params.put("address", address);
		return params;
	}

	public static Map<String, String> getOrderList(int page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.PAGE_PARAM, "" + page);
		// Every page asks for ORDER_PAGE_SIZE items. Example: page 2 sends page=2 and size=10.
		params.put(ParamKeys.SIZE_PARAM, "" + ORDER_PAGE_SIZE);
		return params;
	}
}
