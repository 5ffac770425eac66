/*
 * Serializable pairing of a Paper with its Dynamic counters; either part is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 试卷详情
 */
public class PaperDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 试卷
	private Paper paper;
	// 动态
	private Dynamic dynamic;

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public Dynamic getDynamic() {
		return dynamic;
	}

	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}
}
