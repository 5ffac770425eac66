/*
 * Subclasses fastjson's TypeReference so the generic type ArrayList<VideoDetail> is kept at
 * runtime for parsing collection responses.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

class CollectionTypeReference extends TypeReference<ArrayList<VideoDetail>> {

    final CollectionVideoListFragment activity;

    CollectionTypeReference(CollectionVideoListFragment activity) {
        this.activity = activity;
    }
}
