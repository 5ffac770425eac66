/*
 * Captures the type List<UserDetail> so fastjson keeps the element type when parsing user lists.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

import java.util.List;

class AskEditTwoUserListTypeToken extends TypeReference<List<UserDetail>> {
	private final AskEditTwoActivity activity;

	AskEditTwoUserListTypeToken(AskEditTwoActivity activity) {
		this.activity = activity;
	}
}
