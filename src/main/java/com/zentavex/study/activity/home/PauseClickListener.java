/*
 * On a pause/play tap, toggles playback through the controller, then shows the bar and restarts
 * its 5-second auto-hide timer.
 */
package com.zentavex.study.activity.home;

import android.view.View;

/* 播放暂停或继续点击事件
 * @Title: PauseClickListener.java
 */
class PauseClickListener implements View.OnClickListener{

	final PlayerController panel;
	
	PauseClickListener(PlayerController currentPlayerControl){
		this.panel = currentPlayerControl;
	}
	@Override
	public void onClick(View v) {
		
		panel.doPauseResume();
        // Passing the timeout explicitly resets the hide countdown after each tap.
        panel.show(5000);
	}

}
