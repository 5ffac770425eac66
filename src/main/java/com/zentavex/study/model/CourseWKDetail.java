/*
 * Serializable aggregate that joins a CourseWK with its Subject, K12Grade and CourseWKBuy entries,
 * so they travel together as one object. Every part stays null until it is set, and none is
 * checked or cross-validated by this class.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class CourseWKDetail implements Serializable{
	
	private CourseWK courseWK;
	private Subject subject;
	private K12Grade k12Grade;
	private CourseWKBuy courseWKBuy;
	public CourseWK getCourseWK() {
		return courseWK;
	}
	public void setCourseWK(CourseWK courseWK) {
		this.courseWK = courseWK;
	}
	public Subject getSubject() {
		return subject;
	}
	public void setSubject(Subject subject) {
		this.subject = subject;
	}
	public K12Grade getK12Grade() {
		return k12Grade;
	}
	public void setK12Grade(K12Grade k12Grade) {
		this.k12Grade = k12Grade;
	}
    public CourseWKBuy getCourseWKBuy() {
        return courseWKBuy;
    }
    public void setCourseWKBuy(CourseWKBuy courseWKBuy) {
        this.courseWKBuy = courseWKBuy;
    }
}
