/*
 * Grade subclass that adds only a serial version id and two constructors, which pass straight to
 * Grade's no-argument and id-plus-name constructors.
 */
package com.zentavex.study.model;

/**
 * Grade
 */
public class KGrade extends Grade{

	private static final long serialVersionUID = -4348983725339078348L;
	
	public KGrade(){
		super();
	}
	
	public KGrade(int id, String name) {
		super(id, name);
	}
	
}
