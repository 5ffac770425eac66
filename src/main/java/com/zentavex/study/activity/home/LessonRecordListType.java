/*
 * Fastjson type token for ArrayList<LessonRecordDetail>. Subclassing keeps the generic element
 * type at runtime so the parser builds LessonRecordDetail elements.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.LessonRecordDetail;

import java.util.ArrayList;

class LessonRecordListType extends TypeReference<ArrayList<LessonRecordDetail>> {
    final LessonRecordDetailActivity activity;

    LessonRecordListType(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }
}
