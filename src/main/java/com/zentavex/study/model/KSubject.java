/*
 * Text subtype with no members of its own, used as the subject of an AskDetail.
 */
package com.zentavex.study.model;

/**
 * 提问的科目
 */
public class KSubject extends Text {

	private static final long serialVersionUID = 1L;
}
