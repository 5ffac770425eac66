/*
 * The subclass keeps ArrayList<String> in its signature, so fastjson builds each element of the
 * reply list as a String.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

/**
 * Carries the generic type ArrayList<String> to fastjson for the collect and praise replies.
 */
class StringListTypeRef extends TypeReference<ArrayList<String>> {
	final HomeVideoTreePlayActivity activity;

	StringListTypeRef(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}
}
