/*
 * Subclasses fastjson's TypeReference so that the captured generic type is QuestionDetail when
 * parsing.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

class QuestionTypeReference extends TypeReference<QuestionDetail> {
	final QuestionDetailActivity activity;
	QuestionTypeReference(QuestionDetailActivity activity){
		this.activity = activity;
	}
}
