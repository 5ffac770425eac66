/*
 * A fastjson type token for CourseOrderDetailAll, which also holds the detail activity it was
 * created for.
 */
package com.zentavex.study.activity.study;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.CourseOrderDetailAll;

class CourseOrderTypeRef extends
		TypeReference<CourseOrderDetailAll> {

	final CourseDetailActivity activity;

	CourseOrderTypeRef (CourseDetailActivity activity){
		this.activity = activity;
	}
}
