// Stand-in for the maker's utility library (com.tools.util.RegexUtil): account and password format checks.
package com.tools.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtil {
	/** 邮箱 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
	/** 密码：6-16位字母或数字 */
	private static final Pattern PASSWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
	/** 手机号：1开头的11位数字 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	/** 用户名：字母开头，4-16位字母、数字或下划线 */
	private static final Pattern USERNAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,15}$");
	/** 微信号：字母开头，6-20位字母、数字、下划线或减号 */
	private static final Pattern WX_USER = Pattern.compile("^[A-Za-z][A-Za-z0-9_-]{5,19}$");

	public static boolean checkEmail(String s) {
		return matches(EMAIL, s);
	}

	public static boolean checkPasswd(String s) {
		return matches(PASSWD, s);
	}

	public static boolean checkPhone(String s) {
		return matches(PHONE, s);
	}

	public static boolean checkUsername(String s) {
		return matches(USERNAME, s);
	}

	public static boolean checkWXUser(String s) {
		return matches(WX_USER, s);
	}

	private static boolean matches(Pattern p, String s) {
		return s != null && p.matcher(s).matches();
	}
}
