/*
 * Serializable pair of a subject name and a selected flag, built either with an explicit flag or
 * with the one-argument constructor.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 教学学科信息
 */
public class TeachingSubjectSelected implements Serializable {

	private static final long serialVersionUID = -7658257892558838075L;
	// 科目名称
	private String subject_name;
	// 是否被选中
	private boolean isSelected;

	public TeachingSubjectSelected(String subject_name, boolean isSelected) {

		this.subject_name = subject_name;
		this.isSelected = isSelected;
	}

	/**
	 * Starts unselected, the same as passing false to the two-argument constructor.
	 */
	public TeachingSubjectSelected(String subject_name) {
		this.subject_name = subject_name;
		this.isSelected = false;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public void setSubject_name(String subject_name) {
		this.subject_name = subject_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

}
