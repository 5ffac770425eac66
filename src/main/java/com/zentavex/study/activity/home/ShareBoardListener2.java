/*
 * While the share board is shown, orientation sensors are unregistered and playback is paused.
 * Dismissing it re-registers the sensors but does not resume playback.
 */
package com.zentavex.study.activity.home;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareBoardListener2 implements SocializeListeners.UMShareBoardListener {
    final QuestionActivity activity;

    ShareBoardListener2(QuestionActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        this.activity.orientationSensor.registerAllSensor();
    }

    public void onShow() {
        this.activity.orientationSensor.unregisterAllSensor();
        this.activity.pausePlay();
    }
}
