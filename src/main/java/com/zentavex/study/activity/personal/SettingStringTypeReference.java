/*
 * Fastjson TypeReference whose captured generic type is String, built with a SettingActivity that
 * it keeps as a field.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class SettingStringTypeReference extends
	TypeReference<String> {

	final SettingActivity activity;

	SettingStringTypeReference(SettingActivity settingActivity) {
		activity = settingActivity;
	}
}
