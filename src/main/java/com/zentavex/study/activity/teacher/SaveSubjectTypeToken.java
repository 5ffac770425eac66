/*
 * Lets fastjson parse the reply to a subject save as a Status.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Status;

class SaveSubjectTypeToken extends TypeReference<Status> {
	final TeachSubjectActivity activity;

	SaveSubjectTypeToken(TeachSubjectActivity activity) {
		this.activity = activity;
	}
}
