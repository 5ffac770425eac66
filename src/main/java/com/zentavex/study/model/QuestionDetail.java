/*
 * Serializable test question with its stem, options, answers, analysis and classification, plus
 * counters, the user's favorite and praise state, and a video explanation. Every object field is
 * null until set, so a question without options or a video gives null rather than an empty value.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题详情
 */
public class QuestionDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 试题id
	private int id;
	// 题干
	private String content;
	// 选项
	private ArrayList<Option> options;
	// 答案
	private String[] answer;
	// 解析
	private String analyze;
	// 年级
	private Grade grade;
	// 科目
	private Subject subject;
	// 知识点
	private Knowledge knowledge;
	// 动态
	private Dynamic dynamic;
	// 收藏/赞
	private UserRelated userRelated;
	// 视频讲解
	private VideoDetail videoDetail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller also change this object.
	 */
	public ArrayList<Option> getOptions() {
		return options;
	}

	public void setOptions(ArrayList<Option> options) {
		this.options = options;
	}

	/**
	 * Returns the stored array itself; a question can carry several answers, and editing an
	 * element changes this object.
	 */
	public String[] getAnswer() {
		return answer;
	}

	public void setAnswer(String[] answer) {
		this.answer = answer;
	}

	public String getAnalyze() {
		return analyze;
	}

	public void setAnalyze(String analyze) {
		this.analyze = analyze;
	}

	public Grade getGrade() {
		return grade;
	}

	public void setGrade(Grade grade) {
		this.grade = grade;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public Knowledge getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(Knowledge knowledge) {
		this.knowledge = knowledge;
	}

	public Dynamic getDynamic() {
		return dynamic;
	}

	public void setDynamic(Dynamic dynamic) {
		this.dynamic = dynamic;
	}

	public UserRelated getUserRelated() {
		return userRelated;
	}

	public void setUserRelated(UserRelated userRelated) {
		this.userRelated = userRelated;
	}

	/**
	 * Null when the question has no video explanation set.
	 */
	public VideoDetail getVideoDetail() {
		return videoDetail;
	}

	public void setVideoDetail(VideoDetail videoDetail) {
		this.videoDetail = videoDetail;
	}
}
