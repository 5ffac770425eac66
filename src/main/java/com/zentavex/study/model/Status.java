/*
 * Subclass of Text that adds only a serial version id; all of its state comes from Text.
 */
package com.zentavex.study.model;

public class Status extends Text{

	private static final long serialVersionUID = 288513646688461421L;

}
