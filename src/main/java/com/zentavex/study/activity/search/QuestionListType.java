/*
 * Captures ArrayList<QuestionDetail> as a full generic type so the search response data can be
 * parsed into question objects.
 */
package com.zentavex.study.activity.search;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class QuestionListType extends TypeReference<ArrayList<QuestionDetail>> {

    QuestionListType(PicSearchActivity activity) {
        this.activity = activity;
    }

    final PicSearchActivity activity;
}
