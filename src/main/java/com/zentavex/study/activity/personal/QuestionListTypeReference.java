/*
 * Fastjson TypeReference whose captured generic type is ArrayList of QuestionDetail.
 * CollectionQuestionFragment passes its getType() result to RequestSender to parse the favorites
 * response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListTypeReference extends TypeReference<ArrayList<QuestionDetail>> {
	
	final CollectionQuestionFragment fragment;

	QuestionListTypeReference(CollectionQuestionFragment fragment) {
		this.fragment = fragment;
	}
}
