/*
 * Builds a control bar for a VideoViewOrder player inside a FrameLayout and keeps it in step with
 * playback. setAnchorView must run before the bar can show, because it inflates the layout and
 * wires the pause and seek listeners. show() makes the bar visible and posts work to
 * ControllerHandler: message 2 refreshes the seek bar and time labels each second, and message 1
 * hides the bar after the timeout. The helper listener classes read the package-private fields
 * directly.
 */
package com.zentavex.study.activity.home;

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

public class PlayerController {
    /**
     * Contract for a controllable player: transport controls, position and duration, buffering
     * percentage, capability flags and a player-defined state code.
     */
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
        int getState( );
    }
    
	private Context	  context;
    /**
     * Package-private so that the listeners and the handler can reach it. It stays null until
     * setMediaPlayer runs, and the uses shown check it for null before calling it.
     */
    VideoViewOrder mediaPlayer;
	private ViewGroup anchorView;
	private View	  controlBar;
	private ImageView pauseButton,prevButton,nextButton;
	private SeekBar	  progressBar;
	private TextView  durationView;
	TextView  currentTimeView;
	StringBuilder formatBuilder;
	Formatter formatter;
	/**
	 * Showing is true while the bar is visible. Dragging is true during a seek-bar touch, which
	 * stops updateProgress from overwriting the thumb.
	 */
	boolean   showing;
	boolean	  dragging;
	private static final int defaultTimeout = 5000;//默认播放控制页面时间   毫秒
	private int state;
	
	//点击虚拟按钮的事件监听
	private View.OnClickListener pauseClickListener = new PauseClickListener(this);
	/**
	 * The previous and next listeners are supplied from outside, unlike the pause and seek
	 * listeners created here.
	 */
	private View.OnClickListener prevClickListener;
	private View.OnClickListener nextClickListener;
	//拖动Seek Bar 的事件监听
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);
	
	View loadingView;
	View loadingMessageView;
	View bigPlayButton;
	
	/**
	 * Only stores the context; nothing is inflated until setAnchorView runs.
	 */
	public PlayerController(Context context){
		this.context = context;
	}
	
	public void setMediaPlayer(VideoViewOrder player) {
		mediaPlayer = player;
	}
	//将播放控制页面添加到容器底部
	public void setAnchorView(FrameLayout view) {
		anchorView = view;
		// The bar fills the anchor; BOTTOM gravity only matters if the inflated layout is smaller.
		View frameView = createControllerView();
		FrameLayout.LayoutParams frameParams =
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT
						);
		frameParams.gravity = Gravity.BOTTOM;
		anchorView.addView(frameView,frameParams);
	}
	//生成播放控制页面，并进一步点击事件
	private View createControllerView(){
		LayoutInflater inflate = (LayoutInflater) 
		        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so its layout params come from setAnchorView.
		controlBar = inflate.inflate(R.layout.videoorder_control_bar, null);
		initControllerViews(controlBar);
		return controlBar;
	}
	//初始化播放控制页面中的控件并添加监听事件
	private void initControllerViews(View v){
		
		pauseButton = (ImageView)v.findViewById(R.id.video_player_pause_play);
		if(pauseButton != null){
			pauseButton.requestFocus();
			pauseButton.setOnClickListener(pauseClickListener);
		}
		prevButton = (ImageView)v.findViewById(R.id.video_player_pre);
		nextButton = (ImageView)v.findViewById(R.id.video_player_next);
		progressBar = (SeekBar)v.findViewById(R.id.video_player_seekbar);
		if(progressBar != null){
			progressBar.setOnSeekBarChangeListener(seekBarListener);
		}
		durationView = (TextView)v.findViewById(R.id.video_player_duration);
		currentTimeView = (TextView)v.findViewById(R.id.video_player_playtime);
		formatBuilder = new StringBuilder();
		// The formatter writes into the shared formatBuilder, which formatTime clears before each
		// use.
		formatter = new Formatter(formatBuilder,Locale.getDefault());
		
	}
	
	public void setOnPlayPreViewListener(View.OnClickListener listener){
		this.prevClickListener = listener;
		// The listener is attached only when the button already exists, so call this after
		// setAnchorView.
		if(prevButton != null)
			prevButton.setOnClickListener(prevClickListener);
	}
	
	public void setOnPlayNextViewListener(View.OnClickListener listener){
		this.nextClickListener = listener;
		if(nextButton != null)
			nextButton.setOnClickListener(nextClickListener);
	}
	//隐藏上一个和下一个按钮
	public void goneOperatorButton(){
		// Requires setAnchorView first, since the buttons are null until then.
		prevButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.GONE);
	}
	public void setBigPlayBtn(View v){
		bigPlayButton = v;
		// BigPlayClickListener hides this view and starts playback on a tap.
		bigPlayButton.setOnClickListener(new BigPlayClickListener(this));
	}
	public void setProgressbar(View v){
		loadingView = v;
	}
	public void setProgressbarMsg(View s){
		loadingMessageView = s;
	}
	//seek Bar 归0，并设置按钮状态
	public void reset(){
		// Requires setAnchorView first, because the seek bar comes from the inflated layout.
		progressBar.setProgress(0);
		updatePausePlay();
	}
	public boolean onTouchEvent(MotionEvent event){
		// Any touch re-shows the bar and restarts the 5-second timer; returning true consumes the
		// event.
		show(defaultTimeout);
		return true;
	}
	//播放与暂停切换
	public void doPauseResume(){
		
		if(mediaPlayer == null)
			return;
		if(mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
		else
			mediaPlayer.start();
		updatePausePlay();
	}
	
	/**
	 * For example, 3,725,000 ms gives 3725 s, which is shown as 1:02:05. 125,000 ms is shown as
	 * 02:05, with the hours dropped when they are zero.
	 */
	String formatTime(int timeMs){
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		formatBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d",hours,minutes,seconds).toString()
				: formatter.format("%02d:%02d",minutes,seconds).toString();
	}
	//显示图标，开启线程更新视频播放进度控制
	public void show(){
		show(defaultTimeout);
	}
	
	public void show(int timeout){
		// Only the first call makes the bar visible; later calls just refresh the button and
		// re-arm the timers.
		if(!showing && anchorView != null){
			updateProgress();
			controlBar.setVisibility(View.VISIBLE);
			showing = true;
		}
		updatePausePlay();
		// Starts the progress loop, which ControllerHandler then keeps rescheduling.
		handler.sendEmptyMessage(progressMessage);
		Message msg = handler.obtainMessage(fadeOutMessage);
		// A timeout of 0 schedules no hide. Otherwise any pending hide is dropped first, so the
		// latest timeout wins.
		if(timeout != 0){
			handler.removeMessages(fadeOutMessage);
			handler.sendMessageDelayed(msg, timeout);
		}
	}
	//隐藏图标视图及取消进度更新
	public void hide(){
		if(anchorView == null)
			return;
		if(showing){
			try{
				// Removing message 2 ends the progress loop; pending hide messages are left in
				// place.
				handler.removeMessages(progressMessage);
				controlBar.setVisibility(View.GONE);
			}catch(IllegalArgumentException e){
				Log.w("MediaController","already removed");
			}
			showing = false;
		}
	}
	
	/**
	 * SeekBarListener uses the literal 2 for progressMessage, so the two values must stay in step.
	 */
	private final static int fadeOutMessage = 1;
	private final static int progressMessage = 2;
	
	/**
	 * The Handler binds to the Looper of the thread that constructs this controller, and its
	 * messages touch views.
	 */
	final Handler handler = new ControllerHandler(this);
	
	final void updatePausePlay(){
		// Does nothing before the bar is inflated.
		if(controlBar == null || pauseButton == null)
			return;
		
		if(mediaPlayer != null && mediaPlayer.isPlaying()){
			pauseButton.setImageResource(R.drawable.video_player_pause_small);
			// A playing player hides the big play icon; a paused one leaves it as it is.
			if(bigPlayButton != null)
				bigPlayButton.setVisibility(View.GONE);
		}
		else{
			pauseButton.setImageResource(R.drawable.video_player_play_small);
		}
	}
	
	final int updateProgress(){
		
		// Returns 0 while dragging, so ControllerHandler's next delay is a full 1000 ms.
		if(mediaPlayer == null || dragging){
			return 0;
		}
		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		if(progressBar != null){
			if(duration > 0){
				// For example, 45,000 ms of 180,000 ms gives 25. The long arithmetic avoids int
				// overflow once the position passes about 21.4 million ms.
				long pos = 100L * position / duration;
				progressBar.setProgress((int)pos);
			}
			// The buffer percentage and the computed position share the same 0–100 scale.
			int percent = mediaPlayer.getBufferPercentage();
			progressBar.setSecondaryProgress(percent);
		}
		if(durationView != null)
			durationView.setText(formatTime(duration));
		if(currentTimeView != null)
			currentTimeView.setText(formatTime(position));
		return position;
	}
	
	public void setEnabled(boolean enabled){
		// Requires setAnchorView first; PreparedListener enables these once the video is ready.
		pauseButton.setEnabled(enabled);
		progressBar.setEnabled(enabled);
	}
	public boolean isShowing(){
		return showing;
	}
	public ImageView getPlayerPre(){
		return prevButton;
	}
	/**
	 * These setters only replace the fields; no listener is attached to the new views.
	 */
	public void setPlayerPre(ImageView v){
		this.prevButton = v;
	}
	public ImageView getPalyeNext(){
		return nextButton;
	}
	public void setPalyeNext(ImageView v){
		this.nextButton = v;
	}
	
	

}
