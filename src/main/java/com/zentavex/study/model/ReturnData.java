/*
 * Generic response envelope: code and msg are public fields, data holds the typed result, and
 * total holds the item count for paged results.
 */
package com.zentavex.study.model;

/**
 * 接口返回包：code 为 200 时成功，msg 为提示信息，data 为结果，total 为分页的总条数
 */
public class ReturnData<T> {

	// 返回码
	public int code;
	// 提示信息
	public String msg;
	// 结果
	private T data;
	// 总条数（分页时）
	private int total;

	/**
	 * True only when code is 200; an unset code of 0 counts as failure.
	 */
	public boolean isSuccess() {
		return code == 200;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
