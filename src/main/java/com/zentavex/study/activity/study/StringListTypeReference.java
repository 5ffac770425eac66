/*
 * Fastjson type token for ArrayList<String>, written as a subclass so the generic type is kept at
 * runtime; the activity is only stored.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class StringListTypeReference extends TypeReference<ArrayList<String>> {
	final QuestionDetailActivity activity;

	StringListTypeReference(QuestionDetailActivity activity) {
		this.activity = activity;
	}

}
