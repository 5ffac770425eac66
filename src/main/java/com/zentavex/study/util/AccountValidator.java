/*
 * Validates account text with RegexUtil patterns: checkUsername accepts a username, email or phone
 * form, checkZFBAccountname accepts only email or phone, and checkWXUsername delegates to
 * checkWXUser.
 */
package com.zentavex.study.util;

import com.tools.util.RegexUtil;

public class AccountValidator {
	
	public static boolean checkUsername(String username){
		return RegexUtil.checkUsername(username)||RegexUtil.checkEmail(username) ||RegexUtil.checkPhone(username);
	}
	
	public static boolean checkZFBAccountname(String accountName){
		return RegexUtil.checkEmail(accountName) ||RegexUtil.checkPhone(accountName);
	}
	
	public static boolean checkWXUsername(String username){
		return RegexUtil.checkWXUser(username);
	}
}
