package com.zentavex.study.model;

/**
 * 另一种返回包：errcode 0 为成功
 */
public class ApiResponse<T> {

	// 错误码
	private int errcode;
	// 错误信息
	private String errmsg;
	// 数据
	private T data;

	public int getErrcode() {
		return errcode;
	}

	public void setErrcode(int errcode) {
		this.errcode = errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
