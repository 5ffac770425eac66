/*
 * Type token that captures ActivityDetail as a full generic type for fastjson parsing; the held
 * activity is only stored.
 */
package com.zentavex.study.activity.main;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ActivityDetail;

class ActivityDetailType extends TypeReference<ActivityDetail> {

    final MainActivity activity;

    ActivityDetailType(MainActivity activity) {
        this.activity = activity;
    }
}
