/*
 * Serializable bundle of an Order with its status, operation type, withdrawal account and tutoring
 * order. Parts that do not apply to a record stay null, so callers must check each one before
 * dereferencing it.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 学币记录详情
 */
public class OrderDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 记录
	private Order order;
	// 状态
	private Status status;
	// 操作类型
	private OrderHandle orderHandle;
	// 提现账户
	private AccountDetail accountDetail;
	// 家教订单
	private TutorDetail tutorDetail;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public OrderHandle getOrderHandle() {
		return orderHandle;
	}

	public void setOrderHandle(OrderHandle orderHandle) {
		this.orderHandle = orderHandle;
	}

	public AccountDetail getAccountDetail() {
		return accountDetail;
	}

	public void setAccountDetail(AccountDetail accountDetail) {
		this.accountDetail = accountDetail;
	}

	public TutorDetail getTutorDetail() {
		return tutorDetail;
	}

	public void setTutorDetail(TutorDetail tutorDetail) {
		this.tutorDetail = tutorDetail;
	}
}
