/*
 * Plays the videos of one video set, chosen by the videosetId extra, above a list of those videos.
 * onCreate builds the player and the list, then requests page pageNum. addVideos appends each page
 * and, on its first call only, selects item 0, shows its favourite and praise state and loads its
 * MP4 URL. A SensorController with OrientationHandler drives rotation, and onConfigurationChanged
 * switches between fullscreen and the inline player size. onPause and onResume save and restore
 * the playback position, and a successful login result clears the list and reloads from page 1.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.SensorController;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialVideoListActivity extends BaseActivity {

	private static final int VIDEO_LIST_PAGE_SIZE_FLAG = 1;
	NetWorkFrameLayout netFrameLayout;
	VideoDetail currentDetail;
	Video currentVideo;
	Dynamic currentDynamic;

	UserRelated currentUserRelated;
	com.zentavex.study.widget.LoadingDialog dialog;
	SensorController orientationHelper;
	private TextView backTv;
	VideoView videoView;
	ProgressBar progressBar;
	private TextView errorTv;
	com.zentavex.study.widget.VideoControllerView mediaController;
	boolean loading;
	/**
	 * Set true by enterFullScreen and false by exitFullScreen.
	 */
	private boolean portrait;
	FrameLayout waitingLayout;
	ImageView controlImg;
	private ImageView playImg;
	PullToRefreshListView listView;
	VideoListAdapter adapter;
	List<VideoDetail> videoDetails;
	private TextView collectTv;
	private TextView zanTv;
	private TextView shareTv;
	int selectedIndex;
	private int page = 1;
	/**
	 * Index in videoDetails of the video being shown; set to 0 on the first load and after login.
	 */
	int currentIndex = 0;
	/**
	 * Page sent by requestVideoList; onActivityResult resets it to 1.
	 */
	int pageNum = 1;
	/**
	 * True until the first addVideos call, which alone auto-selects and loads a video.
	 */
	private boolean firstLoad = true;
	/**
	 * Taken from the "videosetId" extra and sent as the set id; it stays 0 when the extra is
	 * absent.
	 */
	private int videosetId = 0;
	/**
	 * favorited and praised are recomputed from currentUserRelated on every updateActionButtons
	 * call.
	 */
	boolean favorited = false;
	boolean praised = false;
	/**
	 * A value of 2 makes requestVideoDetail post to the praise URL; any other value posts to the
	 * favourite URL.
	 */
	protected int sourceType = 1;
	/**
	 * savedPosition holds the position captured in onPause or goToLogin, and wasPaused tells
	 * onResume to seek back to it once.
	 */
	int savedPosition = 0;
	boolean wasPaused = false;

	/**
	 * Given to the SensorController in initViews.
	 */
	Handler handler = new OrientationHandler(this);
	/**
	 * One listener shared by the collect, praise, share, back and control views, which it tells
	 * apart itself.
	 */
	View.OnClickListener clickListener = new PlayerControlClickListener(this);

	@Override
	protected void onResume() {
		super.onResume();
		if (wasPaused) {
			wasPaused = false;
			// videoView and orientationHelper are both assigned in initViews, so a non-null
			// videoView means the helper exists too.
			if (videoView != null) {
				videoView.seekTo(savedPosition);
				orientationHelper.registerAllSensor();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses, records the position and stops the sensors; wasPaused makes the next onResume
		// seek back and re-register all sensors.
		if (videoView != null) {
			wasPaused = true;
			videoView.pause();
			savedPosition = videoView.getCurrentPosition();
			orientationHelper.unregisterAllSensor();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.study_special_videolist_activity);

		if (getIntent() != null) {
			videosetId = getIntent().getIntExtra("videosetId", 0);
		}
		// The network frame and views are set up before requestVideoList, because the reply fills
		// the adapter and player made in initViews.
		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this, R.id.net_framelayout);
		netFrameLayout.initLoadView();
		initViews();
		initListeners();
		requestVideoList();
	}

	/**
	 * Despite the name, this posts a favourite save, or a praise save when sourceType is 2, for
	 * the current video, sending type "3" and its video id. VideoActionCallback handles the reply.
	 * currentVideo must already be set.
	 */
	final void requestVideoDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.TYPE_PARAM, "3");
		params.put(ParamKeys.ITEM_ID_PARAM, "" + currentVideo.getVideo_id());
		String url = ApiUrls.FAVORITE_SAVE_URL;
		if (sourceType == 2) {
			url = ApiUrls.PRAISE_SAVE_URL;
		}
		RequestSender.sendRequest(this, url, new VideoActionCallback(this), new StringListTypeRef(this).getType(), params);
	}

	/**
	 * Requests pageNum of the set, 10 items, for the application's grade and subject;
	 * VideoListCallback handles the reply.
	 */
	final void requestVideoList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.GRADE_ID_PARAM, "" + BaseApplication.getApplication().getGrade().getId());
		params.put(ParamKeys.SUBJECT_ID_PARAM, "" + BaseApplication.getApplication().getSubject().getId());
		params.put(ParamKeys.SID_PARAM, "" + videosetId);
		params.put(ParamKeys.FIELDS_PARAM, ApiUrls.VIDEO_RELATED_FIELDS);
		params.put(ParamKeys.PAGE_PARAM, "" + pageNum);
		params.put(ParamKeys.SIZE_PARAM, "10");
		RequestSender.sendRequest(this, ApiUrls.VIDEO_LIST_URL, new VideoListCallback(this), new VideoDetailListTypeRef(this).getType(), params);
	}

	/**
	 * Appends the page, with null data adding nothing, and hands the whole list to the adapter
	 * again. firstLoad is cleared on the first call even when that page is empty, so a later page
	 * is never auto-selected.
	 */
	void addVideos(ReturnData<ArrayList<VideoDetail>> data) {
		ArrayList<VideoDetail> videoDetailList = data.getData();
		if (videoDetailList != null) {
			videoDetails.addAll(videoDetailList);
			adapter.notifyDataSetChanged();
		}
		adapter.refresh(videoDetails);
		if (firstLoad) {
			firstLoad = false;
			if (videoDetails.size() > 0) {
				currentIndex = 0;
				VideoDetail detail = videoDetails.get(currentIndex);
				if (detail != null) {
					currentDetail = detail;
					currentVideo = detail.getVideo();
					currentDynamic = detail.getDynamic();
					currentUserRelated = detail.getUserRelated();
					updateActionButtons();
					// The player and the orientation sensor start only when the first item has an
					// MP4 URL.
					if (currentVideo != null && currentVideo.getVideo_url_mp4() != null) {
						videoLoading(currentVideo.getVideo_url_mp4());
						orientationHelper.initSensor();
					}
				}
			}
		}

	}

	/**
	 * 播放视频地址
	 * 
	 * @param loadUrl
	 */
	public void videoLoading(String loadUrl) {
		// Shows the spinner and waiting overlay, hides the control image and any error, then sets
		// the path without calling start.
		LogUtil.d("loadingVideo-------");
		hideError();
		progressBar.setVisibility(View.VISIBLE);
		waitingLayout.setVisibility(View.VISIBLE);
		controlImg.setVisibility(View.GONE);
		loading = false;
		videoView.setVideoPath(loadUrl);
	}

	/**
	 * Same view reset as videoLoading, but it loads currentVideo's MP4 URL, starts playback and
	 * redraws the action buttons; currentVideo must be non-null.
	 */
	final void playVideo() {
		hideError();
		progressBar.setVisibility(View.VISIBLE);
		waitingLayout.setVisibility(View.VISIBLE);
		controlImg.setVisibility(View.GONE);

		videoView.setVideoPath(currentVideo.getVideo_url_mp4());
		videoView.start();
		loading = false;
		updateActionButtons();
	}

	/**
	 * Any is_favorite or is_praise above 0 counts as set, which turns the icon blue and sets the
	 * flag. The counts come from currentDynamic, and zero, negative or missing counts show "0".
	 * Example: is_praise 1 with 12 praises gives a blue praise icon labelled 12.
	 */
	final void updateActionButtons() {
		favorited = false;
		praised = false;
		if (currentUserRelated != null) {
			if (currentUserRelated.getIs_favorite() > 0) {
				favorited = true;
				collectTv.setTextColor(getResources().getColor(R.color.blue_tint));
				collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected, 0, 0, 0);
			} else {
				collectTv.setTextColor(getResources().getColor(R.color.gray_b5));
				collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
			}
			if (currentUserRelated.getIs_praise() > 0) {
				praised = true;
				zanTv.setTextColor(getResources().getColor(R.color.blue_tint));
				zanTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected, 0, 0, 0);
			} else {
				zanTv.setTextColor(getResources().getColor(R.color.gray_b5));
				zanTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
			}

		} else {
			collectTv.setText("0");
			zanTv.setText("0");
			collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
			zanTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
		}
		if (currentDynamic != null) {
			if (currentDynamic != null && currentDynamic.getPraises() > 0) {
				zanTv.setText("" + currentDynamic.getPraises());
			} else {
				zanTv.setText("0");
			}
			if (currentDynamic != null && currentDynamic.getFavorites() > 0) {
				collectTv.setText("" + currentDynamic.getFavorites());
			} else {
				collectTv.setText("0");
			}
		} else {
			collectTv.setText("0");
			zanTv.setText("0");
			collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
			zanTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
		}

	}

	private void initViews() {
		// Built first, with the OrientationHandler, because onResume, onPause and addVideos call
		// into it.
		orientationHelper = new SensorController(this, handler);

		backTv = (TextView) findViewById(R.id.study_video_player_back_tv);
		videoView = (VideoView) findViewById(R.id.study_video_play_videoview);
		progressBar = (ProgressBar) findViewById(R.id.study_video_player_progressBar);

		errorTv = (TextView) findViewById(R.id.study_video_player_error_msg);
		waitingLayout = (FrameLayout) findViewById(R.id.study_wating_layout);
		controlImg = (ImageView) findViewById(R.id.study_video_control_img);
		playImg = (ImageView) findViewById(R.id.study_videolist_paly_img);
		mediaController = new com.zentavex.study.widget.VideoControllerView(this);
		FrameLayout videoContainer = (FrameLayout) findViewById(R.id.study_video_player_video_frame);
		mediaController.setAnchorView(videoContainer);
		mediaController.setOnChangeOrientationListener(new FullscreenClickListener(this));
		videoView.setMediaController(mediaController);

		// 设置播放器的大小
		int[] displaySize = UIUtil.getDisplaySize(this);
		LogUtil.d("------------" + displaySize[0] + " " + displaySize[1]);
		// The height is 0.69 of the screen width. Example: a 1080-pixel-wide display gives 745.2,
		// truncated to 745.
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displaySize[0], (int) (displaySize[0] * 0.69f));
		videoView.setLayoutParams(params);
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));

		videoView.setOnStateChangedListener(new PlayerStateListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.study_specail_videolist_lv);
		adapter = new VideoListAdapter(this);
		videoDetails = new ArrayList<VideoDetail>();
		// The adapter holds the same list that addVideos appends to.
		adapter.refresh(videoDetails);
		listView.setAdapter(adapter);

		collectTv = (TextView) findViewById(R.id.study_video_player_collect);
		zanTv = (TextView) findViewById(R.id.study_video_player_zan);
		shareTv = (TextView) findViewById(R.id.study_video_player_share);
	}

	/**
	 * Besides setting the overlay visibility, this always hides the play image and makes the
	 * overlay background transparent.
	 */
	void setWaitingVisibility(int visibility) {
		waitingLayout.setVisibility(visibility);
		playImg.setVisibility(View.GONE);
		waitingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	private void initListeners() {

		collectTv.setOnClickListener(clickListener);
		zanTv.setOnClickListener(clickListener);
		shareTv.setOnClickListener(clickListener);
		backTv.setOnClickListener(clickListener);
		controlImg.setOnClickListener(clickListener);

		listView.setOnItemClickListener(new VideoItemClickListener2(this));// 点击短视频item条目
		// Only a pull at the end of the list reaches LoadMoreListener, which is used for paging.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener(new LoadMoreListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.d("onConfigurationChanged -----");
		int[] displaySize = UIUtil.getDisplaySize(this);
		int orgWidth = videoView.getWidth();
		int orgHeight = videoView.getHeight();
		// A set stretch flag leaves fullscreen and scales the video to the screen width, keeping
		// the player's current shape. Example: a 1920×1080 player on a 1080-wide screen gives
		// 1080*1080/1920 = 607 in integer math. Otherwise it enters fullscreen and fills the whole
		// display.
		if (orientationHelper.getStretch_flag()) {
			exitFullScreen();
			// Skips scaling while the player has no width yet, which also avoids dividing by zero.
			if (orgWidth > 0) {
				int targetHeight = displaySize[0] * orgHeight / orgWidth;
				videoView.setVideoScale(displaySize[0], targetHeight);
			}
		} else {
			// 横屏时
			enterFullScreen();
			videoView.setVideoScale(displaySize[0], displaySize[1]);// 设置视频的宽高比例
		}
	}

	/**
	 * 进入全屏播放
	 */
	private void enterFullScreen() {
		backTv.setVisibility(View.GONE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
		mediaController.show();
		portrait = true;
	}

	private void exitFullScreen() {
		backTv.setVisibility(View.VISIBLE);
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// FLAG_FULLSCREEN is masked out of the current attributes and reapplied, then
		// FLAG_LAYOUT_NO_LIMITS is cleared as well.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
		mediaController.show();
		portrait = false;
	}

	/**
	 * Only extra picks the message: above -1004 shows the connection text, and -1004 or below
	 * shows the general error. Example: -110 gives the connection text and -1007 the general one.
	 */
	final void showError(int what, int extra) {
		errorTv.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if (extra > -1004) {
			errorTv.setText(getString(R.string.video_player_error_connect));
		} else {
			errorTv.setText(getString(R.string.video_player_error));
		}
	}

	private void hideError() {
		errorTv.setVisibility(View.GONE);
	}

	/**
	 * Toggles on the sensor helper's stretch flag. When it is set, the flag is cleared and
	 * landscape is requested; otherwise the flag is set and portrait is requested.
	 */
	public void changeOrientation() {
		if (orientationHelper.getStretch_flag()) {
			orientationHelper.setStretch_flag(false);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			orientationHelper.setStretch_flag(true);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Acts only when asked for LANDSCAPE while landscape is already requested, and then requests
	 * portrait; every other case does nothing.
	 */
	public void changeOrientation(int orientation) {
		if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	/**
	 * Saves the position and sets wasPaused before pausing so that resume seeks back after login;
	 * request code 1 is matched in onActivityResult.
	 */
	final void goToLogin() {
		savedPosition = videoView.getCurrentPosition();
		wasPaused = true;
		videoView.pause();
		Intent loginIntent = new Intent(this, LoginActivity.class);
		startActivityForResult(loginIntent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for request 1 resets paging, the selection and the list, stops the
		// player and requests the first page again.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				pageNum = 1;
				currentIndex = 0;
				adapter.setCurrentPosition(currentIndex);
				videoDetails.clear();
				adapter.notifyDataSetChanged();
				videoView.seekTo(0);
				videoView.stopPlayback();
				requestVideoList();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back while landscape is requested unregisters the sensor and toggles the orientation.
		// When the reverse flag is set, it forces portrait and sets the stretch flag while
		// clearing the reverse flag. Otherwise it finishes. Other keys return false so the system
		// handles them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				orientationHelper.unregisterSensor();
				changeOrientation();
			} else if (orientationHelper.getReverse_flag()) {
				orientationHelper.unregisterSensor();
				orientationHelper.setStretch_flag(true);
				orientationHelper.setReverse_flag(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				finish();
			}
		} else {
			result = false;
		}
		return result;
	}
}
