/*
 * Captures List<AskDetail> as a runtime type through fastjson's TypeReference for parsing the
 * question list; owner is only stored.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

/**
 * 问题列表返回类型
 */
class AskListType extends TypeReference<List<AskDetail>> {
    final AskListFragment owner;

    AskListType(AskListFragment owner) {
        this.owner = owner;
    }
}
