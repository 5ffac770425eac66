/*
 * Serializable bundle of one Ask with its picture, grade, subject and asker. The grade and subject
 * use the K-prefixed Text subtypes, and every part is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 提问详情
 */
public class AskDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 提问
	private Ask ask;
	// 提问图片
	private ImageFile askPic;
	// 年级
	private KGrade kGrade;
	// 科目
	private KSubject kSubject;
	// 提问人
	private User user;

	public Ask getAsk() {
		return ask;
	}

	public void setAsk(Ask ask) {
		this.ask = ask;
	}

	public ImageFile getAskPic() {
		return askPic;
	}

	public void setAskPic(ImageFile askPic) {
		this.askPic = askPic;
	}

	public KGrade getKGrade() {
		return kGrade;
	}

	public void setKGrade(KGrade kGrade) {
		this.kGrade = kGrade;
	}

	public KSubject getKSubject() {
		return kSubject;
	}

	public void setKSubject(KSubject kSubject) {
		this.kSubject = kSubject;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
