/*
 * Subclassing TypeReference lets fastjson build the reply data as a Token object.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Token;

/**
 * Gives fastjson the Token type for the token refresh reply.
 */
class TokenType extends TypeReference<Token> {
	final HomeFragment fragment;

	TokenType(HomeFragment fragment) {
		this.fragment = fragment;
	}
}
