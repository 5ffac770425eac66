/*
 * Parameter names for the teacher-profile requests. UID, TOKEN and USER_NAME refer to ParamKeys
 * constants, so they change when those do; the rest are defined only here.
 */
package com.zentavex.study;

/**
 * 老师工作室等页面的请求参数名（uid、token、user_name 与 ParamKeys 相同）
 */
public class RequestKeys {

	public static final String UID = ParamKeys.UID_PARAM;
	public static final String TOKEN = ParamKeys.TOKEN_PARAM;
	public static final String USER_NAME = ParamKeys.USER_NAME_PARAM;
	public static final String FILE = "file";
	public static final String IMAGE_TYPE = "image_type";
	public static final String TEACHER_TYPE = "teacher_type";
	public static final String TEACH_COST = "teach_cost";
	public static final String TEACH_EXPERIENCE = "teach_experience";
	public static final String TEACH_SUBJECT = "teach_subject";
	public static final String TEACH_YEAR = "teach_year";
}
