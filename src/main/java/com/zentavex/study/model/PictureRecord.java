/*
 * Serializable record of one picture-based question search: the picture's path, its content text,
 * a time value and the list of QuestionDetail results. It extends Base, so any shared fields come
 * from there. searchResult stays null until set, and picTime is a raw long whose unit is decided
 * by whoever sets it.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图片查题历史
 */


public class PictureRecord extends Base implements Serializable {
    
    private String picPath; // 图片路径
    private String picContent; // 图片内容
    private long picTime; // 图片时间
    private List<QuestionDetail> searchResult; // 图片搜索结果
    
    public String getPicPath() {
        return picPath;
    }
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
    public String getPicContent() {
        return picContent;
    }
    public void setPicContent(String picContent) {
        this.picContent = picContent;
    }
    public long getPicTime() {
        return picTime;
    }
    public void setPicTime(long picTime) {
        this.picTime = picTime;
    }
    public List<QuestionDetail> getSearchResult() {
        return searchResult;
    }
    public void setSearchResult(List<QuestionDetail> searchResult) {
        this.searchResult = searchResult;
    }
    
}
