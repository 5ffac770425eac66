/*
 * Type token giving fastjson a plain String result type; it keeps the owning AskDetailActivity.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;

class StringTypeReference extends TypeReference<String> {
	final AskDetailActivity activity;

	StringTypeReference(AskDetailActivity activity) {
		this.activity = activity;
	}
}
