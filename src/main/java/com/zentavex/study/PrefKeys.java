/*
 * Collects the keys of the preference file, the field names of the server's response envelope, and
 * a few numeric and link constants. BaseApplication reads and writes preferences through these
 * keys. Changing a key's string leaves any value saved under the old string unread.
 */
package com.zentavex.study;

/**
 * SharedPreferences 的键名，以及返回包的键名和几个常量
 */
public class PrefKeys {

	/** 返回包：返回码、提示信息、结果、总条数（JsonParser 读取） */
	public static final String ERROR_NO_KEY = "code";
	/**
	 * A successful reply carries NO_ERROR_CODE in the code field; the callbacks in the home
	 * screens compare against the same literal 200.
	 */
	public static final String ERROR_MSG_KEY = "msg";
	public static final String RESULT_KEY = "data";
	public static final String TOTAL_KEY = "total";
	// 成功的返回码
	public static final int NO_ERROR_CODE = 200;

	/** 登录状态与令牌 */
	public static final String IS_LOGIN_KEY = "is_login";
	/**
	 * Kept separate from IS_LOGIN_KEY, which is the flag that the collect button and the message
	 * views check.
	 */
	public static final String IS_TOURIST_LOGIN_KEY = "is_tourist_login";
	// 用户id；也是本地 user 表的列名
	public static final String UID_KEY = "uid";
	// 令牌；RequestSender 也用它作为请求参数名
	public static final String TOKEN_KEY = "token";
	/**
	 * Both time keys hold floats, written by setToken and read back as long by getToken.
	 */
	public static final String OVER_TIME_KEY = "over_time";
	public static final String REFRESH_TOKEN_KEY = "refresh_token";
	public static final String REFRESH_TIME_KEY = "refresh_time";
	/**
	 * LOGIN_NAME_KEY and PASSWORD_KEY use the same strings as ParamKeys.LOGIN_NAME_PARAM and
	 * PASSWORD_PARAM.
	 */
	public static final String LOGIN_NAME_KEY = "login_name";
	public static final String PASSWORD_KEY = "password";

	/** 开关与标记 */
	public static final String IS_FIRST_LOGIN_KEY = "is_first_login";
	public static final String IS_4_2_1_FIRST_LOGIN_KEY = "is_4_2_1_first_login";
	public static final String IS_OPEN_CLOCK_KEY = "is_open_clock";
	public static final String HAS_UPDATE_KEY = "has_update";
	public static final String IS_ATTENDANCE_KEY = "is_attendance";
	public static final String MESSAGE_IS_SHOW_KEY = "message_is_show";
	public static final String MY_MESSAGE_IS_SHOW_KEY = "my_message_is_show";

	/** 首页活动 */
	public static final String ACTIVITY_CONTENT_URL_KEY = "activity_content_url";
	public static final String ACTIVITY_CONTENT_TITLE_KEY = "activity_content_title";
	public static final String ACTIVITY_ICON_URL_KEY = "activity_icon_url";

	/** 当前年级、科目 */
	public static final String GRADE_KEY = "grade_id";
	/**
	 * Same string as ParamKeys.SUBJECT_ID_PARAM; when the key is absent,
	 * BaseApplication.getSubject uses its own default.
	 */
	public static final String SUBJECT_KEY = "subject_id";

	/** 数值 */
	// 每日提醒的时、分（20:30）
	public static final int MIN_AGE = 20;
	public static final int MAX_AGE = 30;
	// 提问内容的最多字数
	public static final int DISTANCE_SMALL = 500;
	// 回答图片压缩后的边长（像素）
	public static final int DISTANCE_SMALL_VALUE = 500;

	/** 链接与 QQ 群 */
	// QQ 群的 key
	public static final String QQ_GROUP_KEY = "studygroupkey";
	// 二维码里的应用下载地址（后面加 ?uid=）
	public static final String APP_MOBILE_URL_COPY = "http://www.study.example/app";
	// 资讯文章页
	public static final String WEIXIN_ARTICLE_URL = ApiConfig.BASE_URL + "wap/article";
}
