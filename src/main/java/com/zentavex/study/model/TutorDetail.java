/*
 * Serializable bundle holding references to a Tutor, a TeachSubject, a TeachCourseBooking, a
 * UserDetail and a TeacherDetail, so they travel as one object. Each part is null until its setter
 * runs, and setters keep the reference they are given. Serializing the bundle also serializes
 * every non-null part.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 详细老师实体类
 */
public class TutorDetail implements Serializable {
	private Tutor tutor;
	private TeachSubject teachSubject;
	private TeachCourseBooking teachCourseBooking;
	private UserDetail userDetail;
	private TeacherDetail teacherDetail;

	public Tutor getTutor() {
		return tutor;
	}

	public void setTutor(Tutor tutor) {
		this.tutor = tutor;
	}

	public TeachSubject getTeachSubject() {
		return teachSubject;
	}

	public void setTeachSubject(TeachSubject teachSubject) {
		this.teachSubject = teachSubject;
	}

	public TeachCourseBooking getTeachCourseBooking() {
		return teachCourseBooking;
	}

	public void setTeachCourseBooking(TeachCourseBooking teachCourseBooking) {
		this.teachCourseBooking = teachCourseBooking;
	}

	public UserDetail getUserDetail() {
		return userDetail;
	}

	public void setUserDetail(UserDetail userDetail) {
		this.userDetail = userDetail;
	}

	public TeacherDetail getTeacherDetail() {
		return teacherDetail;
	}

	public void setTeacherDetail(TeacherDetail teacherDetail) {
		this.teacherDetail = teacherDetail;
	}

}
