/*
 * Serializable wrapper that lets a whole list of LessonRecordDetail objects be handed over as one
 * value; the setter stores the list reference as given, without copying it.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

public class LessonRecordDetailIntent implements Serializable {
    private List<LessonRecordDetail> detailArrayList;

    public List<LessonRecordDetail> getDetailArrayList() {
        return detailArrayList;
    }

    public void setDetailArrayList(List<LessonRecordDetail> detailArrayList) {
        this.detailArrayList = detailArrayList;
    }
}
