/*
 * Passes the generic type ArrayList<OrderDetail> to fastjson's TypeReference, so a page of orders
 * parses into OrderDetail objects.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

class OrderListTypeToken extends TypeReference<ArrayList<OrderDetail>> {
	final OrderListActivity activity;

	OrderListTypeToken(OrderListActivity activity) {
		this.activity = activity;
	}
}
