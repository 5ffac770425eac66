/*
 * Captures ArrayList<String> as a full generic type so getType() can drive JSON parsing of a
 * string list.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class StringListTypeRef extends TypeReference<ArrayList<String>> {
	final  SpecialVideoListActivity activity;

	StringListTypeRef(SpecialVideoListActivity activity) {
		this.activity = activity;
	}
}
