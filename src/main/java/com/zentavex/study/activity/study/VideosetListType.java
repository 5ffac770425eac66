/*
 * Captures the full generic type ArrayList<VideosetDetail> through TypeReference, so the video set
 * request can parse its response data into that list.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideosetDetail;

import java.util.ArrayList;

class VideosetListType extends TypeReference<ArrayList<VideosetDetail>> {
    final SpecialActivity activity;

    VideosetListType(SpecialActivity activity) {
        this.activity = activity;
    }
}
