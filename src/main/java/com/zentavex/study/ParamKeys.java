/*
 * Names the request parameters as string constants, so every caller builds its maps with the keys
 * the endpoints expect. Several names share one value, and a few equal PrefKeys strings, such as
 * "token" and "grade_id".
 */
package com.zentavex.study;

/**
 * 请求参数名
 */
public class ParamKeys {

	public static final String ANSWER_ID_PARAM = "answer_id";
	public static final String ANSWER_PIC_PARAM = "answer_pic";
	public static final String ANSWER_STATUS_PARAM = "answer_status";
	public static final String ASK_ID_PARAM = "ask_id";
	public static final String ASK_PIC_PARAM = "ask_pic";
	public static final String BANK_ID_PARAM = "bank_id";
	public static final String CITY_PARAM = "city";
	public static final String CODE_PARAM = "code";
	public static final String CONTENT_PARAM = "content";
	/**
	 * OrderParams.saveOrder sends the course id under this key.
	 */
	public static final String COURSE_ID_PARAM = "course_id";
	public static final String FIELDS_PARAM = "fields";
	/**
	 * Same string as FIELDS_PARAM, so either name sends the same key; the comma-separated *_FIELDS
	 * values in ApiUrls are sent under it.
	 */
	public static final String FIELDS = "fields";
	/**
	 * Equal to PrefKeys.GRADE_KEY; KGRADE_ID_PARAM is a separate key.
	 */
	public static final String GRADE_ID_PARAM = "grade_id";
	public static final String HANDLE_ID_PARAM = "handle_id";
	public static final String HAS_VIDEO_PARAM = "has_video";
	public static final String INVITE_CODE_PARAM = "invite_code";
	public static final String ITEM_ID_PARAM = "item_id";
	public static final String KEYWORDS_PARAM = "keywords";
	public static final String KGRADE_ID_PARAM = "kgrade_id";
	public static final String KNOWLEDGE_ID_PARAM = "knowledge_id";
	public static final String KSUBJECT_ID_PARAM = "ksubject_id";
	public static final String LOGIN_NAME_PARAM = "login_name";
	public static final String MOBILE_PARAM = "mobile";
	public static final String NEW_PASSWORD_PARAM = "new_password";
	public static final String NICK_PARAM = "nick";
	public static final String OLD_PASSWORD_PARAM = "old_password";
	/**
	 * RequestParamsBuilder.getOrderList sends PAGE_PARAM and SIZE_PARAM.
	 */
	public static final String PAGE_PARAM = "page";
	public static final String PAPER_ID_PARAM = "paper_id";
	public static final String PARENT_ANSWER_ID_PARAM = "parent_answer_id";
	public static final String PARENT_UID_PARAM = "parent_uid";
	public static final String PASSWORD_PARAM = "password";
	public static final String PAY_ACCOUNT_PARAM = "pay_account";
	public static final String PAY_TYPE_PARAM = "pay_type";
	public static final String PHONE_PARAM = "phone";
	public static final String PIC_PARAM = "pic";
	public static final String PROVINCE_ID_PARAM = "province_id";
	public static final String PROVINCE_PARAM = "province";
	public static final String QUESTION_ID_PARAM = "question_id";
	/**
	 * Same string as PrefKeys.REFRESH_TOKEN_KEY.
	 */
	public static final String REFRESH_TOKEN_PARAM = "refresh_token";
	public static final String SID_PARAM = "sid";
	public static final String SIZE_PARAM = "size";
	/**
	 * Same value as SIZE_PARAM.
	 */
	public static final String SIZE = "size";
	public static final String STATUS_PARAM = "status";
	public static final String SUBJECT_ID_PARAM = "subject_id";
	public static final String TIME_POINT_PARAM = "time_point";
	/**
	 * Same value as TIME_POINT_PARAM.
	 */
	public static final String TIME_POINT = "time_point";
	public static final String TITLE_PARAM = "title";
	/**
	 * RequestKeys.TOKEN refers to this constant; its value equals PrefKeys.TOKEN_KEY.
	 */
	public static final String TOKEN_PARAM = "token";
	public static final String TYPE_PARAM = "type";
	public static final String UIDS_PARAM = "uids";
	public static final String UID_PARAM = "uid";
	/**
	 * USERNAME_PARAM and USER_NAME_PARAM differ only by the underscore, so they send different
	 * keys; RequestKeys.USER_NAME uses the second one.
	 */
	public static final String USERNAME_PARAM = "username";
	public static final String USER_NAME_PARAM = "user_name";
	public static final String USER_TYPE_PARAM = "user_type";
	public static final String ZENTAVEX_COIN_PARAM = "zentavex_coin";
}
