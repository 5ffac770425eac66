/*
 * Serializable two-level grouping that pairs a top-level Knowledge with the list of
 * KnowledgeDetail entries under it. It is built either by the two-argument constructor or by the
 * setters, and both parts are stored as given and may be null.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

public class ParentEntity implements Serializable {
    private Knowledge firstData;
    private List<KnowledgeDetail> secondData;

    public ParentEntity() {
    }

    public ParentEntity(Knowledge firstData, List<KnowledgeDetail> mSecondData) {
        this.firstData = firstData;
        this.secondData = mSecondData;
    }

    public Knowledge getFirstData() {
        return firstData;
    }

    public void setFirstData(Knowledge mFirst) {
        this.firstData = mFirst;
    }

    public List<KnowledgeDetail> getSecondData() {
        return secondData;
    }

    public void setSecondData(List<KnowledgeDetail> mSecondData) {
        this.secondData = mSecondData;
    }
}
