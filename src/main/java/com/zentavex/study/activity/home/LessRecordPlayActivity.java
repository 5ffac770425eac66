/*
 * Plays the video of one lesson record from a list passed in the intent, starting at the index in
 * "currentPosition". playRecordAt finds that record's video and, if it has an mp4 URL, shows the
 * progress bar and starts VideoViewOrder on it; if the URL is missing, a toast reports an invalid
 * address. onPause stores the playback position and onResume seeks back to it. Player callbacks,
 * the previous/next buttons and clicks are handled by listener classes given this activity, which
 * can reach its package-visible fields. Pressing back returns the current index as the result.
 */
package com.zentavex.study.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;
import com.zentavex.study.model.Video;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.List;

public class LessRecordPlayActivity extends BaseActivity {

	private TextView backTextView;
	VideoViewOrder videoView;
	ProgressBar progressBar;
	private TextView errorMsgView;
	PlayerController mediaController;
	FrameLayout waitingLayout;
	private ImageView playImage;
	ImageView controlImage;
	/**
	 * Playback position captured in onPause. It is used only when wasPaused is set.
	 */
	private int savedPosition;
	private boolean wasPaused = false;
	/**
	 * Index into recordDetails. It is package-visible so the listener classes can read or change
	 * it, and it is sent back on the back key.
	 */
	int currentPosition = 0;
	private LessonRecordDetailIntent detailIntent;
	List<LessonRecordDetail> recordDetails;

	View.OnClickListener clickListener = new ControlClickListener2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_order_record_paly_activity);
		// Views must be found before listeners are bound, and both must happen before
		// playRecordAt, which uses progressBar and videoView.
		initViews();
		bindClickListeners();
		Intent intent = getIntent();
		currentPosition = intent.getIntExtra("currentPosition", 0);
		detailIntent = (LessonRecordDetailIntent) intent.getSerializableExtra("LessonRecordDetailIntent");

		// Without this extra, nothing plays and recordDetails stays null.
		if (detailIntent != null) {
			recordDetails = detailIntent.getDetailArrayList();
			playRecordAt(currentPosition);
			// With a single record, the controller's operator buttons are hidden.
			if (recordDetails.size() == 1) {
				mediaController.goneOperatorButton();
			}
		}
	}

	/**
	 * position must be a valid index into recordDetails, or get throws. A record with no content
	 * or no video does nothing silently. Only a video whose mp4 URL is null produces the toast.
	 */
	void playRecordAt(int position) {
		if (recordDetails != null) {
			KnowledgeNewDetail content = recordDetails.get(position).getKnowledgeNewDetail();
			if (content != null && content.getVideo()!=null) {
				Video video=content.getVideo();
				if(video!=null){
					String uri=video.getVideo_url_mp4();
					if(uri!=null){
						videoLoading(uri);
					}else{
						showToast("视频地址无效");
					}
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume does nothing, because wasPaused is set only by a pause that found a
		// video view.
		if (wasPaused) {
			wasPaused = false;
			if (videoView != null)
				videoView.seekTo(savedPosition);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			wasPaused = true;
			// The position is read before pausing, so resume returns to the same point.
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
		}
	}

	private void initViews() {

		backTextView = (TextView) findViewById(R.id.lesson_knowledge_video_player_back_tv);
		videoView = (VideoViewOrder) findViewById(R.id.lesson_knowledge_video_play_videoview);
		progressBar = (ProgressBar) findViewById(R.id.lesson_knowledge_video_player_progressBar);
		errorMsgView = (TextView) findViewById(R.id.lesson_knowledge_video_player_error_msg);
		waitingLayout = (FrameLayout) findViewById(R.id.lesson_knowledage_wating_layout);
		playImage = (ImageView) findViewById(R.id.lesson_knowledage_paly_img);
		controlImage = (ImageView) findViewById(R.id.video_control_img);
		mediaController = new PlayerController(this);
		mediaController.setAnchorView((FrameLayout) findViewById(R.id.lesson_video_player_video_frame));
		videoView.setMediaController(mediaController);
		mediaController.setOnPlayPreViewListener(new PreviousListener(this));
		mediaController.setOnPlayNextViewListener(new NextListener(this));

		int [] wh = UIUtil.getDisplaySize(this);
		LogUtil.d("------------" + wh[0] + " "+ wh[1]);
		// Height is 0.69 of the display width. For example, a width of 1080 gives 1080 × 0.69 =
		// 745.2, which is cast to 745.
		videoView.setLayoutParams(new LinearLayout.LayoutParams(wh[0], (int)(wh[0]*0.69f)));
		videoView.setOnPreparedListener(new PreparedListener (this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		videoView.setOnStateChangedListener(new StateChangedListener(this));

	}

	/**
	 * 加载视频
	 * 
	 * @param videoUrl
	 */
	public void videoLoading(String videoUrl) {
		LogUtil.d("loadingVideo-------");
		// The progress bar is shown and the control image hidden while the new path loads.
		progressBar.setVisibility(View.VISIBLE);
		controlImage.setVisibility(View.GONE);
		videoView.setVideoPath(videoUrl);
		videoView.start();
	}

	/**
	 * 显示等待层
	 */
	 final void showLoadingLayout() {
		// Shows the waiting layout over the video with a transparent background and hides the play
		// image.
		waitingLayout.setVisibility(View.VISIBLE);
		playImage.setVisibility(View.GONE);
		waitingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	private void bindClickListeners() {
		backTextView.setOnClickListener(clickListener);
		controlImage.setOnClickListener(clickListener);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// On back, the index of the record now playing is returned with RESULT_OK, so the list
		// screen can mark it. Any other key returns false here.
		if(KeyEvent.KEYCODE_BACK==keyCode){
			Intent intent = new Intent();
			intent.putExtra("currentPosition", currentPosition);
			setResult(Activity.RESULT_OK, intent);
			finish();
			result = true;
		}
		return result;
	}
}
