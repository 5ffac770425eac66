/*
 * Captures ArrayList<OrderDetail> as a full generic type so that fastjson can parse a record page
 * into that list type.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.OrderDetail;

import java.util.ArrayList;

class MallRecordTypeReference extends TypeReference<ArrayList<OrderDetail>> {
    final MallRecordActivity activity;

    MallRecordTypeReference(MallRecordActivity activity) {
        this.activity = activity;
    }
}
