/*
 * Serializable pairing of one Grade and one Subject that a teacher teaches; either is null until
 * set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 老师所教的年级科目
 */
public class TeachSubject implements Serializable {

	private static final long serialVersionUID = 1L;

	// 年级
	private Grade grade;
	// 科目
	private Subject subject;

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}
}
