/*
 * Serializable single-field wrapper around one CourseOrderDetail, which stays null until it is
 * set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class CourseOrderDetailAll implements Serializable{
	
	private CourseOrderDetail courseOrderDetail;

	public CourseOrderDetail getCourseOrderDetail() {
		return courseOrderDetail;
	}

	public void setCourseOrderDetail(CourseOrderDetail courseOrderDetail) {
		this.courseOrderDetail = courseOrderDetail;
	}

	
	
}
