/*
 * A fastjson type token that keeps the generic type ArrayList<PaperDetail>, and also holds the
 * paper activity it was created for.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.PaperDetail;

import java.util.ArrayList;

class PaperTypeRef extends TypeReference<ArrayList<PaperDetail>> {

	final PaperActivity activity;

	PaperTypeRef(PaperActivity activity) {
		this.activity = activity;
	};

}
