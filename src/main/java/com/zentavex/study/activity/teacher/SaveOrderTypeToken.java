/*
 * Gives fastjson the OrderDetail type, so the save-order reply parses into a single order.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

class SaveOrderTypeToken extends TypeReference<OrderDetail> {
	final ScheduleCourseActivity activity;

	SaveOrderTypeToken(ScheduleCourseActivity activity) {
		this.activity = activity;
	}
}
