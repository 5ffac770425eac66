/*
 * Captures ArrayList<MessageDetail> as the type fastjson parses a message detail page into.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MessageDetail;

import java.util.ArrayList;

class MyMessageDetailTypeReference extends TypeReference<ArrayList<MessageDetail>> {
	final MyMessageDetailActivity activity;
	MyMessageDetailTypeReference(MyMessageDetailActivity activity) {
		this.activity = activity;
	}
}
