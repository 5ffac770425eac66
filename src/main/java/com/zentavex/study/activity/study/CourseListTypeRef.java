/*
 * A fastjson type token that keeps the full generic type ArrayList<CourseWKDetail>, so a parser
 * can rebuild the list with its element type. It also holds the fragment it was created for.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.CourseWKDetail;

import java.util.ArrayList;

class CourseListTypeRef extends
		TypeReference<ArrayList<CourseWKDetail>> {

	final StudyFragment fragment;

	CourseListTypeRef(StudyFragment fragment) {
		this.fragment = fragment;
	}
}
