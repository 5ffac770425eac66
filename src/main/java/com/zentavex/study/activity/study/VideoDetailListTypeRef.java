/*
 * Captures ArrayList<VideoDetail> as a full generic type so getType() tells the JSON parser how to
 * build the video list.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.VideoDetail;

import java.util.ArrayList;

class VideoDetailListTypeRef extends TypeReference<ArrayList<VideoDetail>> {
	final  SpecialVideoListActivity activity;

	VideoDetailListTypeRef(SpecialVideoListActivity activity) {
		this.activity = activity;
	}
}
