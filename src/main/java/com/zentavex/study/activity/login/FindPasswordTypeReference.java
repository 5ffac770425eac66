/*
 * Supplies the String response type that resetPassword passes to RequestSender.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class FindPasswordTypeReference extends TypeReference<String> {
	final FindPasswordActivity activity;

	FindPasswordTypeReference(FindPasswordActivity findPasswordActivity) {
		super();
		activity = findPasswordActivity;
	}
}
