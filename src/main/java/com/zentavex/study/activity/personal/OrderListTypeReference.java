/*
 * Carries ArrayList<CourseOrderDetail> as a fastjson TypeReference, so the order list response
 * parses with its full generic element type.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.CourseOrderDetail;

import java.util.ArrayList;

class OrderListTypeReference extends TypeReference<ArrayList<CourseOrderDetail>> {
    final OrderListActivity activity;

    OrderListTypeReference(OrderListActivity activity) {
        this.activity = activity;
    }
}
