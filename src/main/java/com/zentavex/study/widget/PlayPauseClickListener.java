/*
 * Handler for the large play button. It hides that button, then either hides the loading
 * indicators if the video already plays, or starts it and shows them. Finally it refreshes the
 * small play/pause icon.
 */
package com.zentavex.study.widget;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener
{
	final VideoControllerView controller;
	PlayPauseClickListener(VideoControllerView controller)
	{
		this.controller = controller;
	}

	public void onClick(View v)
	{
		if (this.controller.bigPlayButton != null)
			this.controller.bigPlayButton.setVisibility(View.GONE);
		if ((this.controller.mediaPlayer != null) && (this.controller.mediaPlayer.isPlaying()))
		{
			if (this.controller.progressView != null)
				this.controller.progressView.setVisibility(View.GONE);
			// progressMessageView is used unchecked, so setProgressbarMsg has to be called before
			// the first click.
			this.controller.progressMessageView.setVisibility(View.GONE);
		}
		else if (this.controller.mediaPlayer != null)
		{
			this.controller.mediaPlayer.start();
			// The spinner appears only when getState returns 1.
			if ((this.controller.progressView != null) && (this.controller.mediaPlayer.getState() == 1))
				this.controller.progressView.setVisibility(View.VISIBLE);
			this.controller.progressMessageView.setVisibility(View.VISIBLE);
		}
		this.controller.updatePlayPauseState();
	}
}
