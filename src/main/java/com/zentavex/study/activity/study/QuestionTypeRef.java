/*
 * A fastjson type token that keeps the generic type ArrayList<QuestionDetail>. It also holds the
 * questions activity it was created for.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

/** 
 * 类型名称：<br>
 * QuestionTypeRef<br>
 * 类型描述：<br>
 * QuestionTypeRef<br>
 */
class QuestionTypeRef extends TypeReference<ArrayList<QuestionDetail>> {
	final PaperQuestionsActivity activity;

	QuestionTypeRef(PaperQuestionsActivity activity) {
		this.activity = activity;
	}
}
