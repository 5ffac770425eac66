/*
 * Fastjson TypeReference whose captured generic type is ArrayList of OrderDetail, built with a
 * TaskActivity that it keeps as a field.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

class OrderListTypeReference2 extends
	TypeReference<ArrayList<OrderDetail>> {

	final TaskActivity activity;

	OrderListTypeReference2(TaskActivity taskActivity) {
		activity = taskActivity;
	}
}
