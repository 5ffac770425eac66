/*
 * Captures the AskDetail type for fastjson parsing.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

class AskDetailTypeToken extends TypeReference<AskDetail> {
	private final AskDetailActivity activity;

	AskDetailTypeToken(AskDetailActivity activity) {
		this.activity = activity;
	}
}
