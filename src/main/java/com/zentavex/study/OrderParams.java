/*
 * Builds the course-order request map: course_id and a literal "price" key, with both values
 * passed on exactly as given.
 */
package com.zentavex.study;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单的请求参数
 */
public class OrderParams {

	/**
	 * 课程订单：课程id 与价格
	 */
	public static Map<String, String> saveOrder(String courseId, String price) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.COURSE_ID_PARAM, courseId);
		params.put("price", price);
		return params;
	}
}
