/*
 * Subclass of Text that adds only a serial version id; all of its state comes from Text.
 */
package com.zentavex.study.model;

/**
 * 获取设备信息
 */
public class Device extends Text {

	private static final long serialVersionUID = 4448715961276918606L;
}
