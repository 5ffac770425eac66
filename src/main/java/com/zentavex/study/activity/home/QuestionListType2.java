/*
 * Gives fastjson the generic type ArrayList<QuestionDetail> through getType() for the related
 * question request; the fragment is stored but not read here.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListType2 extends TypeReference<ArrayList<QuestionDetail>> {
    final RelatedQuestionFragment fragment;

    QuestionListType2(RelatedQuestionFragment fragment) {
        this.fragment = fragment;
    }
}
