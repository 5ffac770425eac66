/*
 * Supplies the ArrayList<TeacherDetail> type; loadTeachers passes its getType(), so the reply
 * parses into teacher details.
 */
package com.zentavex.study.activity.teacher;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.TeacherDetail;

import java.util.ArrayList;

class TeacherListTypeToken extends TypeReference<ArrayList<TeacherDetail>> {
	final TeacherDistanceFragment fragment;

	TeacherListTypeToken(TeacherDistanceFragment fragment) {
		this.fragment = fragment;
	}
}
