/*
 * Subclasses fastjson's TypeReference so getType() yields List<AskDetail> at runtime; the stored
 * adapter is held but not read here.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
* 答案列表响应类型
*/
class AskDetailListType2 extends TypeReference<List<AskDetail>> {
    final AnswerListAdapter adapter;

    AskDetailListType2(AnswerListAdapter adapter) {
        this.adapter = adapter;
    }
}
