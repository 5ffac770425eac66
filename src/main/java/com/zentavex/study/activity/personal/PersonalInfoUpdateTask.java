/*
 * Runs FeedbackAgent.updateUserInfo off the main thread. PersonalFragment starts this task only
 * after it has created the agent, so the field must be non-null when run executes.
 */
package com.zentavex.study.activity.personal;

/**
 * 更新意见反馈的用户信息
 */
class PersonalInfoUpdateTask implements Runnable {
    final PersonalFragment personalFragment;

    PersonalInfoUpdateTask(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void run() {
        personalFragment.feedbackAgent.updateUserInfo();
    }
}
