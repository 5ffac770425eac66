/*
 * Type token for the sign-in request; SignCallback parses the String data into JSON later.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;

/**
 * Type token for the sign-in reply, whose data field is read as JSON text.
 */
class SignDetailType extends TypeReference<String> {
	final HomeFragment fragment;

	SignDetailType(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
