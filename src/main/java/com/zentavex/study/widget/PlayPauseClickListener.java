package com.zentavex.study.widget;

import android.view.View;

/**
 * Handler for the big play button: hides it, then either hides the loading views or starts
 * playback and shows them.
 */
class PlayPauseClickListener implements View.OnClickListener
{
	final VideoControllerView controller;
	PlayPauseClickListener(VideoControllerView paramMediaController)
	{
		this.controller = paramMediaController;
	}

	public void onClick(View paramView)
	{
		if (this.controller.bigPlayButton != null)
			this.controller.bigPlayButton.setVisibility(8);
		if ((this.controller.mediaPlayer != null) && (this.controller.mediaPlayer.isPlaying()))
		{
			if (this.controller.progressView != null)
				this.controller.progressView.setVisibility(8);
			this.controller.progressMessageView.setVisibility(8);
		}
		else if (this.controller.mediaPlayer != null)
		{
			this.controller.mediaPlayer.start();
			// State 1 from getState() decides whether the progress view is shown.
			if ((this.controller.progressView != null) && (this.controller.mediaPlayer.getState() == 1))
				this.controller.progressView.setVisibility(0);
			this.controller.progressMessageView.setVisibility(0);
		}
		this.controller.updatePlayPauseState();
	}
}
