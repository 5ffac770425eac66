/*
 * Captures the full generic type ArrayList<QuestionDetail> through TypeReference, so the video
 * search can parse its response data into that list.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

class VideoListType extends TypeReference<ArrayList<QuestionDetail>> {
    final VideoSearchFragment fragment;

    VideoListType(VideoSearchFragment fragment) {
        this.fragment = fragment;
    }
}
