/*
 * A fastjson type token that keeps the generic type ArrayList<PaperProvinceDetail>, and also holds
 * the paper activity it was created for.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PaperProvinceDetail;

import java.util.ArrayList;

class ProvinceTypeRef extends
		TypeReference<ArrayList<PaperProvinceDetail>> {

	final PaperActivity activity;

	ProvinceTypeRef(PaperActivity activity) {
		this.activity = activity;
	}
}
