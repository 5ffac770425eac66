/*
 * Supplies fastjson with the generic type List<AskDetail> through getType(); the activity is
 * stored but not read here.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetail;

import java.util.List;

class AskListType extends TypeReference<List<AskDetail>> {
    final RushActivity activity;

    AskListType(RushActivity activity) {
        this.activity = activity;
    }
}
