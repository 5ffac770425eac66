/*
 * Teacher type: only the id and text it inherits from Text.
 */
package com.zentavex.study.model;

/**
 * 老师类型
 */
public class TeacherType extends Text {

	private static final long serialVersionUID = 1L;
}
