/*
 * Serializable aggregate that groups a CourseOrder, the CourseWKDetail it refers to and a Status,
 * so one object carries all three. Each part stays null until its setter is called, and this class
 * checks none of them.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class CourseOrderDetail implements Serializable{
	
	private CourseOrder courseOrder;
	private CourseWKDetail courseWKDetail;
	private Status status;
	
	public CourseOrder getCourseOrder() {
		return courseOrder;
	}
	public void setCourseOrder(CourseOrder courseOrder) {
		this.courseOrder = courseOrder;
	}
	public CourseWKDetail getCourseWKDetail() {
		return courseWKDetail;
	}
	public void setCourseWKDetail(CourseWKDetail courseWKDetail) {
		this.courseWKDetail = courseWKDetail;
	}
	public Status getStatus() {
		return status;
	}
	public void setStatus(Status status) {
		this.status = status;
	}

}
