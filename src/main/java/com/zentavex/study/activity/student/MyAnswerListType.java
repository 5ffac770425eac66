/*
 * fastjson TypeReference that gives the answer list's parse type, List<AskDetail>; owner is only
 * stored.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class MyAnswerListType extends TypeReference<List<AskDetail>> {
    final MyAnswerFragment owner;

    MyAnswerListType(MyAnswerFragment owner) {
        this.owner = owner;
    }
}
