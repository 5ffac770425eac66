/*
 * Serializable bundle of one Answer with its picture, its author and the user it replies to; each
 * part is null until set.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 回答详情
 */
public class AnswerDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	// 回答
	private Answer answer;
	// 回答图片
	private ImageFile answerPic;
	// 回答人
	private User user;
	// 被回复的人
	private User parentUser;

	public Answer getAnswer() {
		return answer;
	}

	public void setAnswer(Answer answer) {
		this.answer = answer;
	}

	public ImageFile getAnswerPic() {
		return answerPic;
	}

	public void setAnswerPic(ImageFile answerPic) {
		this.answerPic = answerPic;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * This is the user being replied to, separate from getUser, which is the author.
	 */
	public User getParentUser() {
		return parentUser;
	}

	public void setParentUser(User parentUser) {
		this.parentUser = parentUser;
	}
}
