/*
 * Same shape as SignDetailType: the reply data stays a String for the caller to parse.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;

/**
 * Type token for the sign-in state reply, whose data field is read as JSON text.
 */
class StringType extends TypeReference<String> {
	final HomeFragment fragment;

	StringType(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
