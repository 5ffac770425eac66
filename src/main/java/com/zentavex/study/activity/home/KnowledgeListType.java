/*
 * A fastjson TypeReference that captures ArrayList<KnowledgeDetail>, so JSON can be parsed into
 * that generic list type.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.ArrayList;

class KnowledgeListType extends TypeReference<ArrayList<KnowledgeDetail>> {
    final KnowledgeActivityTwo activity;

    KnowledgeListType(KnowledgeActivityTwo knowledgeActivityTwo) {
        this.activity = knowledgeActivityTwo;
    }

}
