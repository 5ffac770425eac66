/*
 * Plays the videos attached to the questions of one knowledge point, and lets the user switch
 * between them, collect or praise them, share them and rotate into full screen. onCreate takes the
 * first child of the "knowledge" extra as knowledgeId and calls AsynGainData. QuestionListCallback
 * hands each page to onQuestionsLoaded, which on page 1 selects question 0, copies its video,
 * dynamic and user data into fields, redraws the action bar through refreshActionState and loads
 * the video; playSubjectFormPostion does the same for a tapped row. needResume and the static
 * savedPosition carry the playback position across pause, resume and the login round trip, and
 * SensorController's stretch flag tells portrait from landscape.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.adapter.KnowledgePointAdapter;
import com.zentavex.study.adapter.QuestionListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.KnowledgeDetail;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.SensorController;
import com.zentavex.study.util.ShareHelper;
import com.zentavex.study.widget.LoadingDialog;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.OverListView;
import com.zentavex.study.widget.VideoControllerView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVideoTreePlayActivity extends BaseActivity {
	/**
	 * Request code for LoginActivity; onActivityResult reloads the list only for this code
	 * together with RESULT_OK.
	 */
	private static final int LOGIN_REQUEST_CODE = 1;
	/**
	 * Compared with requestType in loadComments: when they are equal, the praise URL is used.
	 */
	private static final int SECOND_REQUEST_CODE = 2;

	/**
	 * Starts at 1, which is not SECOND_REQUEST_CODE, so loadComments posts a favorite unless this
	 * is set to 2 first.
	 */
	protected int requestType = 1;

	PullToRefreshListView videoListView;

	VideoView videoView;
	ImageView controlImage;
	TextView listText;
	TextView commentText;
	TextView commentCountText;
	ProgressBar progressBar;
	private TextView errorText;
	// 缓存界面
	FrameLayout waitingLayout;
	private ImageView playImage;
	OverListView knowledgeListView;

	List<KnowledgeDetail> knowledgeList;
	KnowledgePointAdapter knowledgeAdapter;
	private KnowledgeDetail currentKnowledge;
	// 记录是否填满屏幕，true：切换为横屏；false：切换为竖屏
	private boolean fullScreen;

	private LinearLayout bottomLayout;

	VideoDetail videoDetail;
	private Video video;
	QuestionDetail currentQuestion;
	Dynamic dynamic;
	UserRelated userRelated;

	QuestionListAdapter questionAdapter;
	List<QuestionDetail> questionList;

	VideoControllerView mediaController;

	private TextView collectText;
	private TextView praiseText;
	private TextView shareText;
	private TextView backText;

	boolean videoReady;

	int questionTotal;
	int pageSize = 1;
	/**
	 * True until the first page-1 load, which only sets the video path; later page-1 loads, such
	 * as after login, also start playback.
	 */
	boolean firstLoad = true;
	private int knowledgeIndex = 0;
	int questionIndex = 0;
	/**
	 * 1-based page sent by AsynGainData; onQuestionsLoaded picks and plays the first question only
	 * when this is 1.
	 */
	int pageNumber = 1;
	NetWorkFrameLayout netFrameLayout;
	UMSocialService shareService;
	LoadingDialog loadingDialog2;
	/**
	 * Default knowledge id. onCreate replaces it when the intent carries children, and
	 * AsynGainData is called from onCreate only in that case, or later after login.
	 */
	int knowledgeId = 43990;

	private int questionId = 0;
	boolean isFavorite = false;
	boolean isPraised = false;
	/**
	 * Set when playback is paused by onPause, pausePlay or jumpToLogin; onResume seeks back and
	 * re-registers sensors only while it is set, then clears it.
	 */
	private boolean needResume = false;
	/**
	 * Static, so the saved position is shared by every instance of this activity rather than kept
	 * per screen.
	 */
	private static int savedPosition = 0;
	private Map<String, List<KnowledgeDetail>> knowledgeChildMap;
	SensorController sensorHelper;
	/**
	 * The handler is passed to SensorController in initViews; the two listeners below take this
	 * activity and are attached in bindClickListeners.
	 */
	Handler playHandler = new VideoPlayHandler(this);
	View.OnClickListener clickListener = new ControlClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new KnowledgeTreeItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_knowledgetree_play_activity);

		netFrameLayout = (NetWorkFrameLayout) UIUtil.find(this,
				R.id.net_framelayout);
		// 初始化错误界面
		netFrameLayout.initLoadView();
		// initViews must run first, because bindClickListeners and the performClick below use the
		// views and listeners it creates.
		initViews();
		bindClickListeners();

		// Runs the shared click listener as a tap on the comment tab would, so it has to come
		// after bindClickListeners.
		commentText.performClick();

		if (getIntent() != null) {
			// Only the first child of the passed knowledge point is loaded. With no extra, no
			// children or a null first child, no request is sent and the question list stays
			// empty.
			KnowledgeDetail knowledgeDetail = (KnowledgeDetail) getIntent()
					.getSerializableExtra("knowledge");
			if (knowledgeDetail != null) {
				List<KnowledgeDetail> children = knowledgeDetail.getChild();
				if (children != null && children.size() > 0) {
					knowledgeList.addAll(children);
					knowledgeAdapter.notifyDataSetChanged();
					KnowledgeDetail currentKnowledge = children.get(0);
					if (currentKnowledge != null) {
						knowledgeId = currentKnowledge.getKnowledge().getId();
						AsynGainData();
					}
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a pause recorded by onPause, pausePlay or jumpToLogin is restored; the first resume
		// after creation does nothing here.
		if (needResume) {
			needResume = false;
			if (videoView != null) {
				// Seeks to the static savedPosition; start is not called here.
				videoView.seekTo(savedPosition);
				sensorHelper.registerAllSensor();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the position and sets needResume so that onResume can seek back; sensors are
		// unregistered here and registered again in onResume.
		if (videoView != null) {
			needResume = true;
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
			sensorHelper.unregisterAllSensor();
		}
	}

	private void initViews() {
		// The sensor controller reports to playHandler and holds the stretch and reverse flags
		// that onConfigurationChanged, changeOrientation and onKeyDown read.
		sensorHelper = new SensorController(this, playHandler);
		sensorHelper.initSensor();
		ShareHelper.addPlatform(this);
		// onActivityResult later asks this service's config for an SSO handler, so the service
		// must exist before any result arrives.
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.setShareBoardListener(new ShareBoardListener(this));

		backText = (TextView) findViewById(R.id.home_knowledge_video_player_back_tv);
		videoView = (VideoView) findViewById(R.id.home_knowledge_video_play_videoview);
		progressBar = (ProgressBar) findViewById(R.id.home_knowledge_video_player_progressBar);
		errorText = (TextView) findViewById(R.id.home_knowledge_video_player_error_msg);
		waitingLayout = (FrameLayout) findViewById(R.id.home_knowledage_wating_layout);
		controlImage = (ImageView) findViewById(R.id.video_control_img);
		playImage = (ImageView) findViewById(R.id.home_knowledage_paly_img);

		// The controller is anchored to the video frame and reports taps on the orientation button
		// through OrientationClickListener.
		mediaController = new VideoControllerView(this);
		mediaController.setAnchorView((FrameLayout) findViewById(R.id.video_player_video_frame));
		mediaController
				.setOnChangeOrientationListener(new OrientationClickListener(
						this));
		videoView.setMediaController(mediaController);

		int[] screenSize = UIUtil.getDisplaySize(this);
		LogUtil.d("------------" + screenSize[0] + " " + screenSize[1]);
		// The height is 0.69 of the screen width, truncated: a 1080 px wide screen gives a 1080 x
		// 745 video area.
		videoView.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0],
				(int) (screenSize[0] * 0.69f)));
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnStateChangedListener(new VideoStateListener(this));

		listText = (TextView) findViewById(R.id.home_knowledge_video_player_list_tv);
		commentText = (TextView) findViewById(R.id.home_knowledge_video_player_comment_tv);
		commentCountText = (TextView) findViewById(R.id.home_knowledge_video_player_comment_count_tv);

		knowledgeListView = (OverListView) findViewById(R.id.home_knowledagetree_listview);
		knowledgeList = new ArrayList<KnowledgeDetail>();
		knowledgeAdapter = new KnowledgePointAdapter(this, knowledgeList);
		knowledgeListView.setAdapter(knowledgeAdapter);
		// Both adapters get their starting highlight index, 0, before any data arrives.
		knowledgeAdapter.setCurrentIndex(knowledgeIndex);
		videoListView = (PullToRefreshListView) findViewById(R.id.home_knowledagetree_list);
		questionList = new ArrayList<QuestionDetail>();
		questionAdapter = new QuestionListAdapter(this, questionList,
				ImageCacheManager.getInstance(this).getImageLoader());
		videoListView.setAdapter(questionAdapter);
		questionAdapter.setCurrentIndex(questionIndex);

		bottomLayout = (LinearLayout) UIUtil.find(this, R.id.bottom_layout);
		collectText = (TextView) findViewById(R.id.home_knowledge_video_player_collect);
		praiseText = (TextView) findViewById(R.id.home_knowledge_video_player_zan);
		shareText = (TextView) findViewById(R.id.home_knowledge_video_player_share);

		// BOTH turns on both pull-down and pull-up; PullRefreshListener decides what each gesture
		// loads.
		videoListView.setMode(PullToRefreshBase.Mode.BOTH);
		videoListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * Shows the waiting overlay and spinner, clears videoReady and sets the new path without
	 * calling start, unlike playCurrentVideo. onQuestionsLoaded uses it for the first video.
	 */
	public void videoLoading(String url) {
		LogUtil.d("loadingVideo-------");
		hideError();
		progressBar.setVisibility(View.VISIBLE);
		waitingLayout.setVisibility(View.VISIBLE);
		controlImage.setVisibility(View.GONE);
		videoReady = false;
		videoView.setVideoPath(url);
	}

	/**
	 * video must be non-null with an mp4 URL, and both callers check this. The method sends an
	 * analytics event, shows the waiting overlay, sets the path and calls start.
	 */
	final void playCurrentVideo() {
		AnalyticsUtil.onEvent(this, "event_video_list_topic_play");
		hideError();
		progressBar.setVisibility(View.VISIBLE);
		controlImage.setVisibility(View.GONE);
		waitingLayout.setVisibility(View.VISIBLE);
		videoView.setVideoPath(video.getVideo_url_mp4());
		videoView.start();
		videoReady = false;
	}

	/**
	 * Pauses before reading the position, and marks needResume so that onResume seeks back to it.
	 */
	public void pausePlay() {
		needResume = true;
		videoView.pause();
		savedPosition = videoView.getCurrentPosition();
	}

	/**
	 * Clears needResume first, so a following onResume does not seek again, then seeks to
	 * savedPosition and starts.
	 */
	public void resumePlay() {
		// 记录准备播放视频状态
		needResume = false;
		videoView.seekTo(savedPosition);
		videoView.start();
	}

	/**
	 * Whatever val is, the play image is hidden and the overlay background is made transparent.
	 */
	void setWaitingVisibility(int val) {
		waitingLayout.setVisibility(val);
		playImage.setVisibility(View.GONE);
		waitingLayout.setBackgroundColor(getResources().getColor(
				R.color.transparent));
	}

	/**
	 * Favorite and praise state come only from userRelated, where a value above 0 means set, and
	 * that state picks each label's colour and icon. The counts come only from dynamic and show 0
	 * when it is missing or not positive. When dynamic is null, both icons go back to the normal
	 * drawable even if userRelated marked them, while the text colours set above stay.
	 */
	final void refreshActionState() {
		// 先假定已收藏收藏和已点赞均为0
		isFavorite = false;
		isPraised = false;

		if (userRelated != null) {
			if (userRelated.getIs_favorite() > 0) {
				isFavorite = true;
				collectText.setTextColor(getResources().getColor(
						R.color.blue_tint));
				collectText
						.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.video_player_favroite_selected, 0,
								0, 0);
			} else {
				collectText.setTextColor(getResources().getColor(
						R.color.gray_b5));
				collectText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.video_player_favroite_normal, 0, 0, 0);
			}

			if (userRelated.getIs_praise() > 0) {
				isPraised = true;
				praiseText.setTextColor(getResources().getColor(
						R.color.blue_tint));
				praiseText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.video_zan_selected, 0, 0, 0);
			} else {
				praiseText.setTextColor(getResources().getColor(
						R.color.gray_b5));
				praiseText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.video_zan_normal, 0, 0, 0);
			}
		} else {
			// Without userRelated both flags stay false and the icons show normal; the text
			// colours are left unchanged.
			collectText.setText("0");
			praiseText.setText("0");
			collectText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_player_favroite_normal, 0, 0, 0);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_zan_normal, 0, 0, 0);
		}
		if (dynamic != null) {
			if (dynamic != null && dynamic.getPraises() > 0) {
				praiseText.setText(dynamic.getPraises() + "");
			} else {
				praiseText.setText("0");
			}

			if (dynamic != null && dynamic.getFavorites() > 0) {
				collectText.setText(dynamic.getFavorites() + "");
			} else {
				collectText.setText("0");
			}
		} else {
			collectText.setText("0");
			praiseText.setText("0");
			collectText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_player_favroite_normal, 0, 0, 0);
			praiseText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.video_zan_normal, 0, 0, 0);
		}
	}

	private void bindClickListeners() {
		backText.setOnClickListener(clickListener);
		listText.setOnClickListener(clickListener);
		commentText.setOnClickListener(clickListener);
		commentCountText.setOnClickListener(clickListener);
		controlImage.setOnClickListener(clickListener);
		collectText.setOnClickListener(clickListener);
		praiseText.setOnClickListener(clickListener);
		shareText.setOnClickListener(clickListener);
		knowledgeListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Tapping the row that is already current only restarts a stopped video and hides the
	 * controller. Another row moves the highlight, then loads that question's video data and plays
	 * it if it has an mp4 URL. position must be a valid index into questionList.
	 */
	public void playSubjectFormPostion(int position) {
		if (questionIndex == position) {
			if (!videoView.isPlaying()) {
				videoView.start();
				mediaController.hide();
			}
		} else {
			questionIndex = position;
			questionAdapter.setCurrentIndex(questionIndex);
			questionAdapter.notifyDataSetChanged();
			if (questionList != null && questionList.size() > 0) {
				QuestionDetail question = questionList.get(position);
				if (question != null) {
					currentQuestion = question;
					videoDetail = question.getVideoDetail();
					if (videoDetail != null) {
						video = videoDetail.getVideo();
						dynamic = videoDetail.getDynamic();
						userRelated = videoDetail.getUserRelated();
						refreshActionState();
						if (video != null && video.getVideo_url_mp4() != null) {
							questionId = question.getId();
							playCurrentVideo();
						}
					}
				}
			}
		}

	}

	/**
	 * Saves the position and sets needResume before leaving, so that onResume can seek back on
	 * return; a successful login also reloads the list in onActivityResult.
	 */
	final void jumpToLogin() {
		savedPosition = videoView.getCurrentPosition();
		needResume = true;
		videoView.pause();
		startActivityForResult(new Intent(this, LoginActivity.class),
				LOGIN_REQUEST_CODE);
	}

	/**
	 * The request type "3" (video) is sent with the current video's id. requestType decides the
	 * endpoint: SECOND_REQUEST_CODE (2) posts a praise, and any other value posts a favorite.
	 */
	final void loadComments() {
		// video must be non-null here, because its video_id is sent as the item id. The response
		// goes to FavoritePraiseListener, which parses it with StringListTypeRef's type.
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.TYPE_PARAM, "3");
		params.put(ParamKeys.ITEM_ID_PARAM, video.getVideo_id() + "");
		String url = ApiUrls.FAVORITE_SAVE_URL;
		if (requestType == SECOND_REQUEST_CODE) {
			url = ApiUrls.PRAISE_SAVE_URL;
		}
		RequestSender.sendRequest(this, url, new FavoritePraiseListener(this),
				new StringListTypeRef(this).getType(), params);
	}

	/**
	 * Only a result code of 1 retries loadComments; any other value drops the request.
	 */
	public void refreshTokenResult(int resultCode) {
		if (resultCode == 1) {
			// 在此，发送刷新token成功后的需要执行的代码
			loadComments();
		}
	}

	/**
	 * Requests one page of 10 questions with video for knowledgeId, filtered by the application's
	 * current grade and subject, which must both be set. pageNumber picks the page, and
	 * QuestionListCallback receives the result.
	 */
	public void AsynGainData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade()
				.getId() + "");
		params.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication()
				.getSubject().getId() + "");
		params.put(ParamKeys.KNOWLEDGE_ID_PARAM, knowledgeId + "");
		params.put(ParamKeys.HAS_VIDEO_PARAM, "1");
		params.put(ParamKeys.FIELDS_PARAM, ApiUrls.QUESTION_DETAIL_FIELDS);
		params.put(ParamKeys.PAGE_PARAM, pageNumber + "");
		params.put(ParamKeys.SIZE_PARAM, "10");
		RequestSender.sendRequest(this, ApiUrls.QUESTION_LIST_URL,
				new QuestionListCallback(this), new QuestionListTypeRef(this)
						.getType(), params);
	}

	/**
	 * Appends each page, so questionList must be cleared before page 1 is reloaded, as
	 * onActivityResult does. A null or empty result still refreshes the adapter and shows the
	 * bottom bar.
	 */
	final void onQuestionsLoaded(ArrayList<QuestionDetail> result) {
		if (result != null && result.size() > 0) {
			questionList.addAll(result);
		}
		questionAdapter.notifyDataSetChanged();
		bottomLayout.setVisibility(View.VISIBLE);
		// Only page 1 picks a current question and updates the count label with questionTotal;
		// later pages just extend the list.
		if (pageNumber == 1) {
			if (questionList.size() > 0) {
				videoListView.getRefreshableView().setSelection(0);
				questionIndex = 0;
				QuestionDetail question = questionList.get(questionIndex);
				if (question != null) {
					currentQuestion = question;
					videoDetail = question.getVideoDetail();
					if (videoDetail != null) {
						video = videoDetail.getVideo();
						dynamic = videoDetail.getDynamic();
						userRelated = videoDetail.getUserRelated();
						refreshActionState();
						if (video != null && video.getVideo_url_mp4() != null) {
							questionId = question.getId();
							// The first load only sets the path through videoLoading. Later page-1
							// loads, such as after login, use playCurrentVideo and start at once.
							if (firstLoad) {
								videoLoading(video.getVideo_url_mp4());
								firstLoad = false;
							} else {
								playCurrentVideo();
							}
						}
					}
				}
			}
			commentCountText.setText("(" + questionTotal + ")");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		if (resultCode == RESULT_OK) {
			if (requestCode == LOGIN_REQUEST_CODE) {
				// A successful login resets paging and the highlight, clears the list and stops
				// the old video before fetching page 1 again, so onQuestionsLoaded selects
				// question 0 with the new user data.
				pageNumber = 1;
				questionIndex = 0;
				questionAdapter.setCurrentIndex(questionIndex);
				questionList.clear();
				questionAdapter.notifyDataSetChanged();
				videoView.seekTo(0);
				videoView.stopPlayback();
				AsynGainData();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.d("onConfigurationChanged -----");

		// 获取屏幕横向纵向的宽度和高度
		int[] screenSize = UIUtil.getDisplaySize(this);
		// 视频控件当前大小
		int vWidth = videoView.getWidth();
		int vHeight = videoView.getHeight();

		// A set stretch flag means portrait was requested, since changeOrientation sets it before
		// requesting portrait. The video is then scaled to screen width while keeping its current
		// aspect: width 1080 and a 1920 x 1080 view give 1080 * 1080 / 1920 = 607. The vWidth > 0
		// check keeps the division off a view that has not been laid out yet.
		if (sensorHelper.getStretch_flag()) {
			exitFullScreen();
			if (vWidth > 0) {
				videoView.setVideoScale(screenSize[0], screenSize[0] * vHeight
						/ vWidth);
			}
		} else {
			// 进入全屏
			enterFullScreen();
			// In landscape the video fills the whole reported screen size.
			videoView.setVideoScale(screenSize[0], screenSize[1]);
		}
	}

	/**
	 * Hides the back label, sets the window's full-screen flag and switches the controller's
	 * orientation icon to the normal-screen image.
	 */
	private void enterFullScreen() {
		backText.setVisibility(View.GONE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mediaController
				.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
		mediaController.show();
		fullScreen = true;
	}

	private void exitFullScreen() {
		backText.setVisibility(View.VISIBLE);

		// The full-screen bit is cleared through the window attributes, and FLAG_LAYOUT_NO_LIMITS
		// is cleared as well.
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attr);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		mediaController
				.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
		mediaController.show();
		fullScreen = false;
	}

	/**
	 * Only extra is checked and what is ignored. Any extra above -1004, for example -1, shows the
	 * connection message; -1004 or below, for example -1010, shows the generic one. The spinner is
	 * hidden, but the waiting overlay is left as it is.
	 */
	final void showError(int what, int extra) {
		errorText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		if (extra > -1004) {
			errorText.setText(getString(R.string.video_player_error_connect));
		} else {
			errorText.setText(getString(R.string.video_player_error));
		}
	}

	private void hideError() {
		errorText.setVisibility(View.GONE);
	}

	/**
	 * Toggles the orientation. A set stretch flag is cleared and landscape is requested; otherwise
	 * the flag is set and portrait is requested. The flag changes before the request because
	 * onConfigurationChanged reads it.
	 */
	public void changeOrientation() {
		if (sensorHelper.getStretch_flag()) {
			sensorHelper.setStretch_flag(false);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			sensorHelper.setStretch_flag(true);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Only 0 does anything, and only when landscape was requested; any other value leaves the
	 * orientation alone.
	 */
	public void changeOrientation(int new_flag) {
		if (new_flag == 0) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed; every other key returns false, so the system handles it.
		boolean consume = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back first leaves a requested landscape, then a reversed orientation, and finishes
			// the activity only from plain portrait.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				// 注销传感器并且改变界面方向
				sensorHelper.unregisterSensor();
				changeOrientation();
			} else if (sensorHelper.getReverse_flag()) {
				sensorHelper.unregisterSensor();
				sensorHelper.setStretch_flag(true);
				sensorHelper.setReverse_flag(false);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				finish();
			}
			break;
		default:
			consume = false;
		}
		return consume;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed only if it exists.
		if (loadingDialog2 != null) {
			loadingDialog2.dismiss();
		}
	}
}
