/*
 * fastjson reads the generic argument of this subclass to decode the reply data into a UserDetail.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

/**
 * Gives fastjson the UserDetail type for the silent re-login reply.
 */
class UserDetailType extends TypeReference<UserDetail> {
	final HomeFragment fragment;

	UserDetailType(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
