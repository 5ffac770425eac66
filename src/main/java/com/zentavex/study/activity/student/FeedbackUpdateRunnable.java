/*
 * Calls updateUserInfo on the fragment's feedback agent; StudentFragment starts it on a new
 * background thread.
 */
package com.zentavex.study.activity.student;

class FeedbackUpdateRunnable implements Runnable {
	final StudentFragment fragment;

	FeedbackUpdateRunnable(StudentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.feedbackAgent.updateUserInfo();
	}
}
