/*
 * Fastjson type token whose generic argument, a list of strings, is kept for parsing.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class QuestionListType extends TypeReference<ArrayList<String>> {
    final QuestionActivity activity;

    QuestionListType(QuestionActivity activity) {
        this.activity = activity;
    }
}
