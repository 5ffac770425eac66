/*
 * Fastjson type token subclass that carries QuestionDetail as its generic type for parsing
 * response data.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

class QuestionDetailType extends TypeReference<QuestionDetail> {
    final QuestionActivity activity;

    QuestionDetailType(QuestionActivity activity) {
        this.activity = activity;
    }
}
