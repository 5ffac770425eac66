/*
 * Drives a control bar for a VideoView. setAnchorView inflates the bar into a frame layout and
 * binds its controls. Until it runs, show and hide leave the bar alone, and reset and setEnabled
 * find no views. show reveals and refreshes the bar, starts the progress loop and schedules a
 * fade-out; hide stops the loop and hides the bar. Listeners in this package share the
 * controlsShowing and userSeeking flags and messageHandler, whose codes 1 and 2 mean FADE_OUT and
 * SHOW_PROGRESS.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoControllerView {

	public interface MediaPlayerControl {
		void start();

		void pause();

		int getDuration();

		int getCurrentPosition();

		void seekTo(int pos);

		boolean isPlaying();

		int getBufferPercentage();

		boolean canPause();

		boolean canSeekBackward();

		boolean canSeekForward();

		int getAudioSessionId();

		int getState();
	}
	private static final int SHOW_PROGRESS = 2;

	private static final int FADE_OUT = 1;
	private static final int DEFAULT_TIMEOUT_MS = 5000;
	/**
	 * True while the seek-bar thumb is held; updateProgress and the refresh loop stand still
	 * meanwhile.
	 */
	boolean userSeeking;
	StringBuilder formatBuilder;
	Formatter timeFormatter;
	boolean controlsShowing;
	private ViewGroup anchorView;

	private View controlBar;
	private View.OnClickListener orientationListener;
	VideoView mediaPlayer;
	TextView positionText;
	private TextView durationText;
	private ImageView playPauseButton;
	private ImageView resizeButton;
	private SeekBar seekBar;
	View progressMessageView;
	private int displayMode;
	View progressView;
	View bigPlayButton;
	/**
	 * Field initializers, including messageHandler and seekListener further down, run before the
	 * constructor body, so every listener exists before setAnchorView binds them.
	 */
	private View.OnClickListener playPauseListener = new PauseResumeClickListener(this);
	
	private Context context;

	public VideoControllerView(Context context) {
		this.context = context;
	}

	public void setMediaPlayer(VideoView mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public void setAnchorView(FrameLayout anchorView) {
		this.anchorView = anchorView;
		View controlView = createControlBar();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.BOTTOM;
		this.anchorView.addView(controlView, params);
	}

	private View createControlBar() {
		// Inflated without a parent; setAnchorView adds it to the anchor afterwards.
		this.controlBar = ((LayoutInflater) this.context
				.getSystemService("layout_inflater")).inflate(
				R.layout.videotree_control_bar, null);
		bindControls(this.controlBar);
		return this.controlBar;
	}

	private void bindControls(View root) {
		this.playPauseButton = ((ImageView) root
				.findViewById(R.id.video_player_pause_play));
		if (this.playPauseButton != null) {
			this.playPauseButton.requestFocus();
			this.playPauseButton.setOnClickListener(this.playPauseListener);
		}
		this.seekBar = ((SeekBar) root.findViewById(R.id.video_player_seekbar));
		if (this.seekBar != null) {
			this.seekBar.setOnSeekBarChangeListener(this.seekListener);
		}
		this.resizeButton = ((ImageView) root
				.findViewById(R.id.video_player_resize));
		this.durationText = ((TextView) root
				.findViewById(R.id.video_player_duration));
		this.positionText = ((TextView) root
				.findViewById(R.id.video_player_playtime));
		this.formatBuilder = new StringBuilder();
		this.timeFormatter = new Formatter(this.formatBuilder,
				Locale.getDefault());
	}

	public void setBigPlayBtn(View bigPlayButton) {
		this.bigPlayButton = bigPlayButton;
		this.bigPlayButton.setOnClickListener(new PlayPauseClickListener(this));
	}

	public void setProgressbar(View progressView) {
		this.progressView = progressView;
	}

	public void setProgressbarMsg(View progressMessageView) {
		this.progressMessageView = progressMessageView;
	}

	public void reset() {
		// seekBar must already be bound by setAnchorView.
		this.seekBar.setProgress(0);
		updatePlayPauseState();
	}

	public void setOnChangeOrientationListener(
			View.OnClickListener orientationListener) {
		this.orientationListener = orientationListener;
		if (this.resizeButton != null)
			this.resizeButton.setOnClickListener(this.orientationListener);
	}

	public void changeBgOnOritationChanged(int resId) {
		this.resizeButton.setImageResource(resId);
	}

	public boolean onTouchEvent(MotionEvent event) {
		show(DEFAULT_TIMEOUT_MS);
		return true;
	}

	public void doPauseResume() {
		if (this.mediaPlayer != null) {
			if ((this.mediaPlayer == null)
					|| (!this.mediaPlayer.isPlaying()))
				this.mediaPlayer.start();
			else
				this.mediaPlayer.pause();
			updatePlayPauseState();
			return;
		}
	}

	String formatTime(int ms)
	{
		// 3725000 ms gives 1 hour, 2 minutes and 5 seconds and prints 1:02:05. 65000 ms has no
		// hours and prints 01:05.
		int totalSeconds = ms / 1000;
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds/60 % 60;
		int hours = totalSeconds / 3600;
		// Clearing is needed because the formatter appends to the shared builder.
		formatBuilder.setLength(0);
		return ((hours>0) ? timeFormatter.format("%d:%02d:%02d", hours,minutes,seconds) : timeFormatter.format("%02d:%02d", minutes,seconds)).toString();
	}

	public void show() {
		show(DEFAULT_TIMEOUT_MS);
	}

	public void show(int timeout) {
		// Without an anchor the bar is never made visible, but the icon update, the progress loop
		// and the fade-out timer still run.
		if ((!this.controlsShowing) && (this.anchorView != null)) {
			updateProgress();
			this.controlBar.setVisibility(View.VISIBLE);
			this.controlsShowing = true;
		}
		updatePlayPauseState();
		messageHandler.sendEmptyMessage(SHOW_PROGRESS);
		Message msg = messageHandler
				.obtainMessage(FADE_OUT);
		// A timeout of 0 schedules no fade-out and leaves any pending one in place. Any other
		// value replaces the pending fade-out.
		if (timeout != 0) {
			messageHandler.removeMessages(FADE_OUT);
			messageHandler.sendMessageDelayed(msg,
					timeout);
		}
	}

	public void hide() {
		if (this.anchorView == null){
			return;
		}
		if (this.controlsShowing)
			try 
			{
				messageHandler.removeMessages(SHOW_PROGRESS);
				this.controlBar.setVisibility(View.GONE);
			} catch (IllegalArgumentException e) {
				Log.w("MediaController", "already removed");
			}
		// The flag is cleared even when the bar was not showing, so a later show refreshes and
		// reveals it.
		this.controlsShowing = false;
		return;
	}

	final void updatePlayPauseState() {
		if ((this.controlBar == null) || (this.playPauseButton == null)){
			return;
		}
		// A missing player counts as paused and shows the play icon. While playing, the pause icon
		// shows and the big play button is hidden.
		if ((this.mediaPlayer == null) || (!this.mediaPlayer.isPlaying())) {
			this.playPauseButton
					.setImageResource(R.drawable.video_player_play_small);	
		} else {
			this.playPauseButton
					.setImageResource(R.drawable.video_player_pause_small);
			if (this.bigPlayButton != null) {
				this.bigPlayButton.setVisibility(View.GONE);
			}
		}
		return;
	}

	/**
	 * Returns the playback position, or 0 when there is no player or while the user drags. The
	 * handler uses this value to time the next refresh.
	 */
	final int updateProgress() {
		if ((this.mediaPlayer == null) || (this.userSeeking))
		{
			return 0;
		}
		int currentPosition = this.mediaPlayer.getCurrentPosition();
		int duration = this.mediaPlayer.getDuration();
		if (this.seekBar != null) {
			if (duration > 0) {
				// The position is scaled to the bar's 0 to 100 range using a long: 30000 of 120000
				// ms gives 25. A duration of 0 or less leaves the bar where it was.
				long pos = 100L * currentPosition / duration;
				this.seekBar.setProgress((int) pos);
			}
			int percent = this.mediaPlayer
					.getBufferPercentage();
			this.seekBar.setSecondaryProgress(percent);
		}
		if (this.durationText != null)
			this.durationText.setText(formatTime(duration));
		if (this.positionText != null) {
			this.positionText.setText(formatTime(currentPosition));
		}
		return currentPosition;
	}

	public void setEnabled(boolean enable) {
		// Needs setAnchorView first, since all three views are used unchecked.
		this.playPauseButton.setEnabled(enable);
		this.seekBar.setEnabled(enable);
		this.resizeButton.setEnabled(enable);
	}
	
	Handler messageHandler = new ControlMessageHandler(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new ProgressChangeListener(this);

	public boolean isShowing() {
		return this.controlsShowing;
	}
}
