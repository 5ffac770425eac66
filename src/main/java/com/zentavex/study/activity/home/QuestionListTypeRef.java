/*
 * Subclassing TypeReference keeps the generic argument in the class signature, where fastjson
 * reads it at run time.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

/**
 * Carries the generic type ArrayList<QuestionDetail> to fastjson for the question list reply.
 */
class QuestionListTypeRef extends TypeReference<ArrayList<QuestionDetail>> {
	final HomeVideoTreePlayActivity activity;

	QuestionListTypeRef(HomeVideoTreePlayActivity activity) {
		this.activity = activity;
	}
}
