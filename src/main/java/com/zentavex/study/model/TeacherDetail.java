/*
 * Serializable bundle of a Teacher with its user account, teacher type and position, plus string
 * arrays of subjects, teaching methods and certification types. Every field is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 老师详情
 */
public class TeacherDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 老师
	private Teacher teacher;
	// 用户
	private User user;
	// 老师类型
	private TeacherType teacherType;
	// 位置
	private Position position;
	// 所教科目
	private String[] teachSubject;
	// 授课方式
	private String[] teachMethod;
	// 认证类型
	private String[] authType;

	public Teacher getTeacher() {
		return teacher;
	}

	public void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public TeacherType getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(TeacherType teacherType) {
		this.teacherType = teacherType;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * Returns the stored array itself, so edits by the caller change this object; the same holds
	 * for the other array getters.
	 */
	public String[] getTeachSubject() {
		return teachSubject;
	}

	public void setTeachSubject(String[] teachSubject) {
		this.teachSubject = teachSubject;
	}

	public String[] getTeachMethod() {
		return teachMethod;
	}

	public void setTeachMethod(String[] teachMethod) {
		this.teachMethod = teachMethod;
	}

	public String[] getAuthType() {
		return authType;
	}

	public void setAuthType(String[] authType) {
		this.authType = authType;
	}
}
