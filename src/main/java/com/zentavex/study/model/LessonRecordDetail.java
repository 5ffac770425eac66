/*
 * Serializable wrapper holding one KnowledgeNewDetail, which stays null until
 * setKnowledgeNewDetail is called.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class LessonRecordDetail implements Serializable {
    private KnowledgeNewDetail knowledgeNewDetail;

    public KnowledgeNewDetail getKnowledgeNewDetail() {
        return knowledgeNewDetail;
    }

    public void setKnowledgeNewDetail(KnowledgeNewDetail knowledgeNewDetail) {
        this.knowledgeNewDetail = knowledgeNewDetail;
    }
}
