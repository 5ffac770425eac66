/*
 * Captures ArrayList<String> as a full generic type so fastjson can parse a JSON array into a list
 * of strings.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;

class StringListType extends TypeReference<ArrayList<String>> {
    StringListType(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    final CollectionVideoDetailActivity activity;
}
