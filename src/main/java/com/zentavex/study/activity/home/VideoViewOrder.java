/*
 * A SurfaceView that owns one MediaPlayer and offers the PlayerController control interface.
 * setVideoPath and the surface callback both call openVideo, which builds a player only when both
 * a path and a surface are present, so whichever arrives first does nothing. Each openVideo
 * releases the previous player, attaches this view's listener classes and prepares asynchronously.
 * Until prepared is true, start and seekTo are stored in startPending and pendingSeek. The state
 * field holds the last value passed to notifyState.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Video surface driven by a MediaPlayer, for the recorded lessons. The player is opened once both
 * a path and a surface exist; a seek or start asked for before it is prepared is kept and run by
 * the prepared or surface callbacks.
 * States sent to the state listener: 1 preparing, 2 prepared, 3 playing, 4 paused.
 */
public class VideoViewOrder extends SurfaceView implements PlayerController.MediaPlayerControl {

	/**
	 * 播放状态监听
	 */
	public interface OnStateChangedListener {
		void onStateChanged(MediaPlayer mp, int state);
	}

	/**
	 * 视频尺寸变化监听
	 */
	public interface OnSizeChangeListener {
		void doMyThings();
	}

	final String TAG = "VideoViewOrder";
	Context context;
	private String videoPath;
	/**
	 * 0 until the first openVideo reports state 1.
	 */
	private int state = 0;

	MediaPlayer mediaPlayer;
	SurfaceHolder surfaceHolder;
	/**
	 * release sets this to false, so calls made while a new player prepares are either stored or
	 * ignored.
	 */
	boolean prepared;
	int videoWidth;
	int videoHeight;
	/**
	 * Last surface size from surfaceChanged.
	 */
	int sarNum;
	int sarDen;
	/**
	 * Position in ms to apply after preparing; setVideoPath resets it to 0, so a new path always
	 * starts at the beginning.
	 */
	int pendingSeek;
	/**
	 * A start asked for before preparing; pause clears it.
	 */
	boolean startPending;
	/**
	 * Reset to 0 for every new player.
	 */
	int bufferPercent;

	PlayerController mediaController;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnErrorListener errorListener;
	MediaPlayer.OnPreparedListener preparedListener;
	OnStateChangedListener stateListener;
	OnSizeChangeListener sizeChangeListener;

	public VideoViewOrder(Context context) {
		super(context);
		initVideoView(context);
	}

	public VideoViewOrder(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVideoView(context);
	}

	public VideoViewOrder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVideoView(context);
	}

	private void initVideoView(Context context) {
		this.context = context;
		videoWidth = 0;
		videoHeight = 0;
		// The surface callback supplies surfaceHolder; without it openVideo returns early.
		getHolder().addCallback(new VideoSurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		videoPath = path;
		pendingSeek = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Releases any earlier player and prepares a new one; does nothing until both the path and the
	 * surface are there.
	 */
	void openVideo() {
		if (videoPath == null || surfaceHolder == null) {
			return;
		}
		// Releasing first keeps one player per view even when openVideo runs twice, once from
		// setVideoPath and once from the surface callback.
		release();
		try {
			mediaPlayer = new MediaPlayer();
			// All listeners are attached before prepareAsync, which is what leads to the prepared
			// or error callback.
			mediaPlayer.setOnPreparedListener(new VideoPreparedListener3(this));
			mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
			mediaPlayer.setOnCompletionListener(new VideoCompletionListener3(this));
			mediaPlayer.setOnErrorListener(new VideoErrorListener3(this));
			mediaPlayer.setOnBufferingUpdateListener(new VideoBufferingListener(this));
			bufferPercent = 0;
			mediaPlayer.setDataSource(videoPath);
			// surfaceHolder is not null here, because of the early return at the top.
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.prepareAsync();
			// State 1 is reported right after prepareAsync, while preparing is still under way.
			notifyState(1);
			if (mediaController != null) {
				// The controller stays disabled while preparing, so its buttons cannot act on an
				// unprepared player.
				mediaController.setEnabled(false);
			}
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + videoPath, ex);
			// Open failures go through the same error listener as playback errors, with
			// MEDIA_ERROR_UNKNOWN and extra 0.
			new VideoErrorListener3(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + videoPath, ex);
			new VideoErrorListener3(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			// Nulling the field makes every later guard see that there is no player.
			mediaPlayer = null;
		}
		prepared = false;
	}

	public void setMediaController(PlayerController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		if (mediaController != null) {
			mediaController.setMediaPlayer(this);
			// A controller attached after preparing is enabled at once; one attached before stays
			// disabled.
			mediaController.setEnabled(prepared);
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		preparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		completionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		errorListener = l;
	}

	public void setOnStateChangedListener(OnStateChangedListener l) {
		stateListener = l;
	}

	void notifyState(int newState) {
		state = newState;
		if (stateListener != null) {
			stateListener.onStateChanged(mediaPlayer, newState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A touch shows or hides the control bar once the video is prepared.
		if (prepared && mediaController != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (mediaController.isShowing()) {
				mediaController.hide();
			} else {
				mediaController.show();
			}
		}
		// The view consumes every touch, even before the video is prepared.
		return true;
	}

	/**
	 * Starts at once when prepared; otherwise the start waits for the prepared callback.
	 */
	@Override
	public void start() {
		if (mediaPlayer != null && prepared) {
			startPlay();
		} else {
			startPending = true;
		}
	}

	void startPlay() {
		mediaPlayer.start();
		notifyState(3);
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			// Pausing a player that is not playing reports no state.
			notifyState(4);
		}
		// A pause before preparing cancels a start that was requested earlier.
		startPending = false;
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getDuration();
		}
		// Before preparing the duration is -1, while getCurrentPosition gives 0.
		return -1;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	/**
	 * Before the player is prepared the position is kept and applied once it is.
	 */
	@Override
	public void seekTo(int msec) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msec);
		} else {
			// Only the last position is kept; seekTo(5000) then seekTo(8000) before preparing
			// leaves 8000.
			pendingSeek = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercent;
		}
		// With no player the result is 0, whatever value is stored.
		return 0;
	}

	@Override
	public boolean canPause() {
		// Pause and both seek directions are always offered to the controller.
		return true;
	}

	@Override
	public boolean canSeekBackward() {
		return true;
	}

	@Override
	public boolean canSeekForward() {
		return true;
	}

	@Override
	public int getAudioSessionId() {
		// 0 when no player exists.
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}

	@Override
	public int getState() {
		return state;
	}
}
