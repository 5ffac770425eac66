/*
 * Integer result codes with the values of the HTTP statuses 200, 400, 401 and 402.
 */
package com.zentavex.study.common.manager;

public class ResultCode {
	
	public static final int OK = 200;
	
	public static final int BAD_REQUEST = 400;
	
	public static final int UNAUTHORIZED = 401;
	
	public static final int PAYMENT_REQUIRED = 402;
}
