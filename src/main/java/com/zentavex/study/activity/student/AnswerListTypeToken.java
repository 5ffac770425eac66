/*
 * Captures the generic type List<AnswerDetail> so fastjson can parse answer lists with the element
 * type kept.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AnswerDetail;

import java.util.List;

class AnswerListTypeToken extends TypeReference<List<AnswerDetail>> {
	private final AskDetailActivity activity;

	AnswerListTypeToken(AskDetailActivity activity) {
		this.activity = activity;
	}
}
