/*
 * Fastjson TypeReference whose captured generic type is String, built with an
 * AlterPasswordActivity that it keeps as a field.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class AlterPasswordStringTypeReference extends
	TypeReference<String> {

	final AlterPasswordActivity activity;

	AlterPasswordStringTypeReference(AlterPasswordActivity alterPasswordActivity)
   {
    activity = alterPasswordActivity;
   }
}
