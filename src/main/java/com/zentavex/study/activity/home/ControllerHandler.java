/*
 * Runs PlayerController's timed work on the handler's thread. Message 2 refreshes the progress and
 * reschedules itself while the bar is shown and playing, and message 1 hides the bar.
 */
package com.zentavex.study.activity.home;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler{
	
	final PlayerController panel;
	ControllerHandler(PlayerController playCon){
		 this.panel = playCon;
	}
	
	@Override
	public void handleMessage(Message msg){
		int pos;
		switch(msg.what){
			case 2: // 更新进度
				pos = panel.updateProgress();
				if(!panel.dragging && panel.showing && panel.mediaPlayer != null && panel.mediaPlayer.isPlaying()){
					msg = obtainMessage(2);
					// Aligns the next tick to the next whole second: at 12,340 ms the next update
					// comes 660 ms later.
					sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
			case 1: // 隐藏控制栏
				panel.hide();
				break;
		}
		
	}
}
