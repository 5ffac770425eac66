/*
 * Captures the full generic type ArrayList<BankDetail> so getType() can tell the JSON parser what
 * to build for the bank list request.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.BankDetail;

import java.util.ArrayList;

class BankListTypeRef extends TypeReference<ArrayList<BankDetail>> {
	final  StudyFragment fragment;

	BankListTypeRef(StudyFragment fragment) {
		this.fragment = fragment;
	}
}
