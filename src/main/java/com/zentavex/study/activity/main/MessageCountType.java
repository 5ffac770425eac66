/*
 * Type token that captures ArrayList<MessageCount> for fastjson parsing; the held activity is only
 * stored.
 */
package com.zentavex.study.activity.main;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageCount;

import java.util.ArrayList;

class MessageCountType extends TypeReference<ArrayList<MessageCount>> {

    final MainActivity activity;

    MessageCountType(MainActivity activity) {
        this.activity = activity;
    }
}
