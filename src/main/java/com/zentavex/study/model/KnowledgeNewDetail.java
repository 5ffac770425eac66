/*
 * Serializable pairing of one KnowledgeNew lesson with its Video; either part is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 课程里的一讲及其视频
 */
public class KnowledgeNewDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 一讲
	private KnowledgeNew knowledgeNew;
	// 视频
	private Video video;

	public KnowledgeNew getKnowledgeNew() {
		return knowledgeNew;
	}

	public void setKnowledgeNew(KnowledgeNew knowledgeNew) {
		this.knowledgeNew = knowledgeNew;
	}

	public Video getVideo() {
		return video;
	}

	public void setVideo(Video video) {
		this.video = video;
	}
}
