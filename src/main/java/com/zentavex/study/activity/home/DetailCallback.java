/*
 * Contract for delivering a page of QuestionDetail results, with two counts and a flag.
 */
package com.zentavex.study.activity.home;

import com.zentavex.study.model.QuestionDetail;

import java.util.ArrayList;

public interface DetailCallback{
	void onCallback(ArrayList<QuestionDetail> list,int totalResult,int numFound,boolean flag);
}
