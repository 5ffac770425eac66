package com.zentavex.study.model;

import java.util.List;

/**
 * 分页数据
 */
public class PageList<T> {

	// 本页数据
	private List<T> data;
	// 最后一条的时间点
	private long last_time_point;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public long getLast_time_point() {
		return last_time_point;
	}

	public void setLast_time_point(long last_time_point) {
		this.last_time_point = last_time_point;
	}
}
