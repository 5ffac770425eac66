/*
 * Builds the same teacher list, sent with the sort key "price".
 */
package com.zentavex.study.activity.teacher;

/**
 * 找老师：按课时费从低到高排列
 */
public class TeacherPriceFragment extends TeacherDistanceFragment {

	@Override
	String getSort() {
		return "price";
	}
}
