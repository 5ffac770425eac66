/*
 * Serializable pair of a label, stored in a field named subject_name, and a selected flag; its
 * fields, constructors and accessors match TeachingSubjectSelected.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 教学时间信息
 */
public class TeachingTime implements Serializable {

	private static final long serialVersionUID = -7658257892558838075L;
	// 科目名称
	private String subject_name;
	// 是否被选中
	private boolean isSelected;

	public TeachingTime(String subject_name, boolean isSelected) {

		this.subject_name = subject_name;
		this.isSelected = isSelected;
	}

	/**
	 * Leaves the entry unselected, the same as passing false.
	 */
	public TeachingTime(String subject_name) {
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
