/*
 * Seeks the player while the user drags the controller's seek bar. During the drag the bar stays
 * shown and periodic progress updates are paused. Both are restored when the touch ends.
 */
package com.zentavex.study.activity.home;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{

	final PlayerController panel;
	
	SeekBarListener(PlayerController currentPlayerControl){
		this.panel = currentPlayerControl;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		//只有用户拖动Seek Bar 的时候此函数才有用
		 if(fromUser &&	panel.mediaPlayer != null){
	      		// Progress is a percentage of the duration: 30 on a 200,000 ms video seeks to
	      		// 60,000 ms. The long arithmetic avoids overflow.
	      		long newPosition = 
	      				(long)panel.mediaPlayer.getDuration() * progress / 100;
	      		panel.mediaPlayer.seekTo((int)newPosition);
	      		if(panel.currentTimeView != null)
	      			panel.currentTimeView.setText(panel.formatTime((int)newPosition));
	      	}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { //3600 *1000时间太长才自动隐藏
		panel.dragging = true;
		panel.show(3600000);         //开启触摸Seek Bar 的时候，不自动隐藏
		panel.dragging = true;
		// show() has just queued a progress tick; removing it keeps the loop from moving the thumb
		// during the drag.
		panel.handler.removeMessages(2);
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		panel.dragging = false;
		// dragging is cleared first so that this refresh is not skipped.
		panel.updateProgress();
		panel.updatePausePlay();
		panel.show(5000);
		panel.handler.sendEmptyMessage(2);
	}

}
