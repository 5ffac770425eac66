/*
 * Gives fastjson the Status type, so the reply to a saved experience parses into a Status.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Status;

class SaveExperienceTypeToken extends TypeReference<Status> {
	final TeachExperienceActivity activity;

	SaveExperienceTypeToken(TeachExperienceActivity activity) {
		this.activity = activity;
	}
}
