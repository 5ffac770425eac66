/*
 * Captures the String type for fastjson parsing of plain string replies.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

class AskDetailStringToken extends TypeReference<String> {
	private final AskDetailActivity activity;

	AskDetailStringToken(AskDetailActivity activity) {
		this.activity = activity;
	}
}
