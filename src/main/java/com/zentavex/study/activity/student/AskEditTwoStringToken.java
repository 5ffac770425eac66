/*
 * Captures the String type for fastjson parsing of plain string replies.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

class AskEditTwoStringToken extends TypeReference<String> {
	private final AskEditTwoActivity activity;

	AskEditTwoStringToken(AskEditTwoActivity activity) {
		this.activity = activity;
	}
}
