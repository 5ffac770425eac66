/*
 * Message loop behind the video controls. Message 1 hides them. Message 2 refreshes the progress
 * and reschedules itself while the controls show and the video plays.
 */
package com.zentavex.study.widget;

import android.os.Handler;
import android.os.Message;

class ControlMessageHandler extends Handler
{
	final VideoControllerView controller;
	ControlMessageHandler(VideoControllerView controller)
	{
		this.controller = controller;
	}

	  public void handleMessage(Message message)
	  {
	    // 1: hide the controls, 2: refresh the progress
	    switch (message.what)
	    {
	    default:
	      return;
	    case 1:
	      this.controller.hide();
	      return;
	    case 2:
	    }
	    
	    int pos = this.controller.updateProgress();
	    if (this.controller.userSeeking || !this.controller.controlsShowing || this.controller.mediaPlayer == null || !this.controller.mediaPlayer.isPlaying())
	    	return;
	    
	    Message msg = obtainMessage(2);
	    // The delay places the next refresh on the next whole second of playback: at position
	    // 12345 it waits 655 ms.
	    sendMessageDelayed(msg, 1000 - pos % 1000);
	  }
}
