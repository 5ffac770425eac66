package com.zentavex.study;

/**
 * 服务端地址：所有接口都以 BASE_URL 开头
 */
public class ApiConfig {

	// 后端地址（本机上的替身服务）；系统属性 study.base.url 可改指别处
	public static final String BASE_URL = System.getProperty("study.base.url", "http://127.0.0.1:18765/");
	// 课程详情页，后面接课程id
	public static final String COURSE_WK_URL = BASE_URL + "course/page?id=";
}
