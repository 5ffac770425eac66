/*
 * Text subtype with no members of its own, used as an account's type.
 */
package com.zentavex.study.model;

/**
 * 提现账户类型（支付宝/微信）
 */
public class PayType extends Text {

	private static final long serialVersionUID = 1L;
}
