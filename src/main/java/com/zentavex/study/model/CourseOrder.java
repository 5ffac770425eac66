/*
 * Serializable course order whose price and time are boxed, so they stay null when unset instead
 * of defaulting to 0.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 课程订单
 */
public class CourseOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	// 订单号
	private String order_id;
	// 价格
	private Double price;
	// 下单时间（秒）
	private Long create_time;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * Value is in seconds; unboxing a null value into a long throws NullPointerException.
	 */
	public Long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Long create_time) {
		this.create_time = create_time;
	}
}
