package com.zentavex.study.model;

/**
 * Grade
 */
public class K12Grade extends Grade {
	
}
