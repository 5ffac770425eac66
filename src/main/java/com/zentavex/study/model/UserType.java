/*
 * User type: only the id and text it inherits from Text.
 */
package com.zentavex.study.model;

/**
 * 用户类型
 */
public class UserType extends Text {

	private static final long serialVersionUID = 1L;
}
