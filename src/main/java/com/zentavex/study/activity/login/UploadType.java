/*
 * Type token that makes fastjson keep the upload reply data as a String.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class UploadType extends TypeReference<String> {
	final TestActivity activity;

	UploadType(TestActivity activity) {
		this.activity = activity;
	}
}
