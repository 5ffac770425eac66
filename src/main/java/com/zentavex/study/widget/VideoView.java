/*
 * Plays one video path on this SurfaceView through a MediaPlayer that it creates and releases
 * itself. setVideoPath opens a new player, and PlayerEventListener and PlayerSurfaceCallback feed
 * player and surface events back into the package fields. The public methods check
 * isInPlaybackState, so calls made too early are queued or answered with defaults. openVideo and
 * release keep at most one player alive.
 */
package com.zentavex.study.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.HashMap;

/**
 * 视频播放控件：SurfaceView 上的 MediaPlayer。
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed; every change
 * is reported to the OnStateChangedListener. start and seekTo before the player is prepared are
 * kept and run once it is.
 */
public class VideoView extends SurfaceView {

	public interface OnStateChangedListener {
		void onStateChanged(MediaPlayer mp, int state);
	}

	static final String TAG = "VideoView";
	static final int STATE_ERROR = -1;
	static final int STATE_IDLE = 0;
	static final int STATE_PREPARING = 1;
	static final int STATE_PREPARED = 2;
	static final int STATE_PLAYING = 3;
	static final int STATE_PAUSED = 4;
	static final int STATE_PLAYBACK_COMPLETED = 5;

	private String videoPath;
	/**
	 * Null while idle; replaced on every openVideo.
	 */
	MediaPlayer mediaPlayer;
	int currentState = STATE_IDLE;
	/** start() was called before the player could play. */
	boolean startPending;
	/** Position in ms to seek to once prepared; 0 for none. */
	int pendingSeek;
	int bufferPercent;
	VideoControllerView mediaController;
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnErrorListener errorListener;
	OnStateChangedListener stateListener;
	private final PlayerEventListener playerListener = new PlayerEventListener(this);

	public VideoView(Context context) {
		super(context);
		init();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getHolder().addCallback(new PlayerSurfaceCallback(this));
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setVideoPath(String path) {
		this.videoPath = path;
		// A seek queued for the old path is dropped, but a queued start remains and plays the new
		// video once it is prepared.
		pendingSeek = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Opens the current path in a new player; the surface is attached now if it exists, otherwise
	 * when it is created.
	 */
	void openVideo() {
		if (videoPath == null) {
			return;
		}
		// Any earlier player is reset and released first so that only one exists; this reports
		// idle if there was one.
		release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(playerListener);
		mediaPlayer.setOnCompletionListener(playerListener);
		mediaPlayer.setOnErrorListener(playerListener);
		mediaPlayer.setOnBufferingUpdateListener(playerListener);
		mediaPlayer.setOnVideoSizeChangedListener(playerListener);
		bufferPercent = 0;
		try {
			mediaPlayer.setDataSource(videoPath);
			// If there is no valid surface yet, PlayerSurfaceCallback.surfaceCreated attaches it
			// later.
			if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
				mediaPlayer.setDisplay(getHolder());
			}
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Preparation finishes in a callback; until then the state is 1, and start or seekTo
			// only queue.
			mediaPlayer.prepareAsync();
			setState(STATE_PREPARING);
		} catch (IOException e) {
			// When setDataSource, setDisplay or prepareAsync fails, the state is left unchanged
			// and the error arrives later through the posted runnable.
			openFailed(e);
		} catch (IllegalArgumentException e) {
			openFailed(e);
		} catch (IllegalStateException e) {
			openFailed(e);
		}
	}

	private void openFailed(Exception e) {
		// The failed player is handed to the runnable so it can tell whether a newer player has
		// replaced it in the meantime.
		Log.w(TAG, "Unable to open " + videoPath, e);
		// Reported later on the main thread, like an error MediaPlayer reports itself.
		new Handler(Looper.getMainLooper()).post(new OpenErrorRunnable(playerListener, mediaPlayer));
	}

	void setState(int state) {
		// Repeated states are not reported, so listeners see each change only once.
		if (currentState == state) {
			return;
		}
		currentState = state;
		if (stateListener != null) {
			// After release this is null, because release clears the player before it reports
			// idle.
			stateListener.onStateChanged(mediaPlayer, state);
		}
	}

	/**
	 * True for states 2 to 5 with a live player: prepared, playing, paused or completed.
	 */
	boolean isInPlaybackState() {
		return mediaPlayer != null && currentState != STATE_ERROR
				&& currentState != STATE_IDLE && currentState != STATE_PREPARING;
	}

	public void start() {
		if (isInPlaybackState()) {
			// Completed counts as a playback state, so calling start after the end goes straight
			// to MediaPlayer.start.
			mediaPlayer.start();
			setState(STATE_PLAYING);
			startPending = false;
		} else {
			startPending = true;
		}
	}

	public void pause() {
		// Cleared even when nothing is playing, so a start queued before preparation is cancelled.
		startPending = false;
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			setState(STATE_PAUSED);
		}
	}

	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			pendingSeek = 0;
		} else {
			// Because 0 means no seek, seeking to 0 before preparation simply drops any queued
			// seek.
			pendingSeek = msec;
		}
	}

	/**
	 * Total length in ms, or -1 while nothing is prepared.
	 */
	public int getDuration() {
		if (isInPlaybackState()) {
			return mediaPlayer.getDuration();
		}
		return -1;
	}

	public int getCurrentPosition() {
		if (isInPlaybackState()) {
			return mediaPlayer.getCurrentPosition();
		}
		// Returns 0 here, not -1 as getDuration does, while nothing is prepared.
		return 0;
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	public int getBufferPercentage() {
		// The last reported percent is kept after completion; the result is 0 only when no player
		// exists.
		return mediaPlayer != null ? bufferPercent : 0;
	}

	public int getState() {
		return currentState;
	}

	/**
	 * Releases the player; the view stays idle until the next setVideoPath.
	 */
	public void stopPlayback() {
		release();
		startPending = false;
		pendingSeek = 0;
	}

	private void release() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			setState(STATE_IDLE);
		}
	}

	public void setMediaController(VideoControllerView controller) {
		this.mediaController = controller;
		if (controller != null) {
			controller.setMediaPlayer(this);
		}
	}

	public VideoControllerView getmMediaController() {
		return mediaController;
	}

	/**
	 * 设置视频显示的宽高（像素）
	 */
	public void setVideoScale(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Before the view is attached it may have no layout parameters, and new ones are created
		// in that case.
		if (params == null) {
			params = new ViewGroup.LayoutParams(width, height);
		}
		params.width = width;
		params.height = height;
		setLayoutParams(params);
	}

	/**
	 * A frame of the video at path scaled and centre-cropped to width x height, or null when no
	 * frame can be read. Slow for remote paths: call it off the main thread.
	 */
	public Bitmap createVideoThumbnail(String path, int width, int height) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Bitmap frame = null;
		try {
			// Network paths use the overload that takes a header map; local paths use the plain
			// one.
			if (path.startsWith("http://") || path.startsWith("https://")) {
				retriever.setDataSource(path, new HashMap<String, String>());
			} else {
				retriever.setDataSource(path);
			}
			frame = retriever.getFrameAtTime();
		} catch (RuntimeException e) {
			// A null path also ends up here: startsWith throws inside the try, and the method
			// returns null.
			Log.w(TAG, "No thumbnail for " + path, e);
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
				// nothing left to free
			} catch (RuntimeException e) {
				// nothing left to free
			}
		}
		if (frame == null) {
			return null;
		}
		// OPTIONS_RECYCLE_INPUT frees the full frame once the cropped copy has been made.
		return ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		this.preparedListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		this.completionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		this.errorListener = listener;
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		this.stateListener = listener;
	}
}
