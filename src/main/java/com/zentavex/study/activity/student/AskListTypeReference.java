/*
 * Type token that keeps the full generic type List<AskDetail> so getType() gives fastjson the
 * element type to deserialize.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class AskListTypeReference extends TypeReference<List<AskDetail>> {

	final AskListFragment2 fragment;

	AskListTypeReference(AskListFragment2 fragment) {
		super();
		this.fragment = fragment;
	}
}
