/*
 * Serializable wrapper around one Promotion kept in the field activity, null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 最新活动
 */
public class ActivityDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 活动
	private Promotion activity;

	public Promotion getActivity() {
		return activity;
	}

	public void setActivity(Promotion activity) {
		this.activity = activity;
	}
}
