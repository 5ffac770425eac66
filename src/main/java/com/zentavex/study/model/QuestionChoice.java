/*
 * Serializable holder of four option texts in public fields a to d. The fields can be filled
 * directly, through the four-argument constructor in order A to D, or left null by the no-argument
 * constructor.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 试题选择题
 */
public class QuestionChoice implements Serializable{

	private static final long serialVersionUID = 8829030887953253473L;
	// 选项A
	public String a;
	// 选项B
	public String b;
	// 选项C
	public String c;
	// 选项D
	public String d;
	
	public QuestionChoice()
	{}

    public QuestionChoice(String optionA, String optionB, String optionC, String optionD) {
        this.a = optionA;
        this.b = optionB;
        this.c = optionC;
        this.d = optionD;
    }
	
    public QuestionChoice(String choice) {
    	String[] c = choice.split(",");
    	if(c != null) {
    		switch (c.length) {
    		default:
    			break;
    		}
    	}
    }
    
}
