/*
 * Handles a tap on the large central play icon of a PlayerController: it hides the icon, starts
 * playback if a player is set but not playing, shows or hides the loading views to match, and then
 * refreshes the small pause/play button.
 */
package com.zentavex.study.activity.home;

import android.view.View;

/**
 * 最中间大的播放图标点击事件
 * @Title: BigPlayClickListener.java
 */
class BigPlayClickListener implements View.OnClickListener{

	final PlayerController panel;
	
	BigPlayClickListener(PlayerController currentPlayerControl){
		this.panel = currentPlayerControl;
	}

	@Override
	public void onClick(View v) {
		
		if(panel.bigPlayButton != null)
			panel.bigPlayButton.setVisibility(View.GONE);
		// If the player is already playing, nothing is loading, so both loading views are hidden.
		// Otherwise start() is called and the loading views are shown.
		if(panel.mediaPlayer != null && panel.mediaPlayer.isPlaying()){
			if(panel.loadingView != null)
				panel.loadingView.setVisibility(View.GONE);
			panel.loadingMessageView.setVisibility(View.GONE);
		}else if(panel.mediaPlayer != null){
			panel.mediaPlayer.start();
			// The spinner is shown only when the player reports state 1 right after start().
			if(panel.loadingView != null && panel.mediaPlayer.getState() == 1){
				panel.loadingView.setVisibility(View.VISIBLE);
			}
			panel.loadingMessageView.setVisibility(View.VISIBLE);
		}
		// Runs in every case, even with no player, so the small button icon always matches the
		// current playback state.
		panel.updatePausePlay();
	}

}
