/*
 * Captures the full generic type ArrayList<QuestionDetail> through TypeReference, so the search
 * request can parse its response data into that list.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListType extends TypeReference<ArrayList<QuestionDetail>> {
    final SearchQuestionFragment fragment;

    QuestionListType(SearchQuestionFragment fragment) {
        this.fragment = fragment;
    }
}
