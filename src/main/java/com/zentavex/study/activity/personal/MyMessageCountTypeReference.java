/*
 * Captures ArrayList<MessageCount> as the type fastjson parses the message-count reply into.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageCount;

import java.util.ArrayList;

class MyMessageCountTypeReference extends TypeReference<ArrayList<MessageCount>>{
    final MyMessageActivity activity;

    MyMessageCountTypeReference(MyMessageActivity activity) {
        this.activity = activity;
    }
}
