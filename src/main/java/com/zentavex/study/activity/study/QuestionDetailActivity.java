/*
 * Shows a swipeable set of questions, one page each, taken from the application's shared question
 * list, with rendered content, analysis and answer text, favorite and praise counts, and an
 * optional video player per page. Text for every page is rendered in the background up front.
 * Video, controller and counts are bound only to the selected page: bindQuestionView repoints the
 * activity's view fields at that page, so every playback, error and fullscreen method acts on
 * whichever page was bound last. Pausing and login save and restore the playback position, and
 * rotation switches the player between inline and fullscreen. Leaving returns the current
 * question, its index and a refresh flag as the activity result.
 */
package com.zentavex.study.activity.study;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.SensorController;
import com.zentavex.study.util.ShareHelper;
import com.zentavex.study.widget.AutoScrollViewPager;
import com.zentavex.study.widget.LoadingDialog;
import com.zentavex.study.widget.TitleBarView;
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

/**
 * 视频讲解页面
 *
 */
public class QuestionDetailActivity extends BaseActivity {
    /**
     * Dismissed in onDestroy when it has been set.
     */
    LoadingDialog loadingDialog8;
    // 返回
    private ImageView titleBarLeftImage;
    private TitleBarView titleBar22;
    public AutoScrollViewPager questionPager;
    private ArrayList<QuestionDetail> questionList;
    private List<View> pageViews;
    private ViewPagerAdapter pagerAdapter;
    /**
     * -1 until initData reads the "position" extra, which defaults to 0; from then on it must be a
     * valid index into questionList, because initPager and onPageSelected index both the list and
     * pageViews with it.
     */
    int currentPosition = -1;
    /**
     * Set by pausePlay and gotoLogin; onResume restores the position and sensors only when it is
     * true, so the first onResume after creation does nothing extra.
     */
    private boolean paused = false;
    VideoView videoView;
    private NetworkImageGetter imageGetter;
    private TextView analyzeTv;
    private TextView answerTv;
    private TextView videoErrorTv;
    private TextView videoBackTv;
    public String emptyString;
    // 转屏
    private int[] displaySize;
    private FrameLayout videoFrame;
    private boolean isFullScreen;
    SensorController sensorHelper;
    /**
     * Player position captured on pause or before opening login, and sought back to by resumePlay.
     */
    private int savedPosition = 0;
    ProgressBar progressBar;

    FrameLayout waitingLayout;
    ImageView playImage;
    ImageView controlImage;
    VideoControllerView mediaController;
    Intent resultIntent;

    QuestionDetail currentQuestion;
    /**
     * Sent back to the caller as the "isRefresh" extra when the screen closes.
     */
    boolean needRefresh = false;
    private TextView contentTv;
    boolean videoStarted;
    private Video video;
    // 点赞
    private TextView collectTv;
    private TextView praiseTv;
    // 1 = 收藏, 2 = 点赞
    int actionType = 1;

    UMSocialService shareService;
    UserRelated userRelated;
    Dynamic dynamic;
    boolean isFavorite = false;
    boolean isPraised = false;
    /**
     * Lets initPager bind the starting page a single time.
     */
    private boolean firstLoad = true;

    /**
     * Order matters: initData must create displaySize, sensorHelper and imageGetter, and
     * initTitleBar2 must find titleBar22 before it calls initPager, because binding the first page
     * uses all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_paper_question_detail_activity);
        initData();
        initTitleBar2();
    }

    private void initData() {
        currentPosition = getIntent().getIntExtra("position", 0);
        imageGetter = new NetworkImageGetter(this, ImageCacheManager.getInstance(this).getImageLoader());
        emptyString = getString(R.string.common_empty);
        resultIntent = new Intent();
        displaySize = UIUtil.getDisplaySize(this);
        sensorHelper = new SensorController(this, handler);
        ShareHelper.addPlatform(this);
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        shareService.setShareBoardListener(new ShareBoardListener(this));
    }

    /**
     * Builds one page per question and fills in its text in the background, but wires up video
     * only for the starting page. With no questions to show, as when the process was recreated and
     * the application list is gone, the screen closes.
     */
    private void initPager() {
        questionList = application.getQuestionDetailArrayList();
        if (questionList == null || questionList.isEmpty()) {
            finish();
            return;
        }
        questionPager = (AutoScrollViewPager) findViewById(R.id.videoview_viewpager);
        pageViews = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        for (QuestionDetail questionDetail : questionList) {
            View secondView = mInflater.inflate(R.layout.study_paper_question_detail_layout, null);
            loadQuestionContent(secondView, questionDetail);
            pageViews.add(secondView);
        }
        pagerAdapter = new ViewPagerAdapter(pageViews);
        questionPager.setAdapter(pagerAdapter);
        questionPager.setOnPageChangeListener(new PageChangeListener());
        // Only the selected page gets the player listeners and controller; the other pages keep
        // their rendered text until they are selected.
        if (firstLoad) {
            currentQuestion = questionList.get(currentPosition);
            bindQuestionView(pageViews.get(currentPosition), questionList.get(currentPosition));
            firstLoad = false;
        }
        questionPager.setCurrentItem(currentPosition);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Before the fields are rebound, videoView still holds the outgoing page's player, so
            // it is paused, rewound to 0 and covered by its overlay, leaving that page ready to
            // start from the beginning.
            if (videoView.isPlaying()) {
                waitingLayout.setVisibility(View.VISIBLE);
                controlImage.setVisibility(View.VISIBLE);
                videoView.pause();
                videoView.seekTo(0);
            }
            // From here on the view fields point at the newly selected page.
            currentPosition = position;
            currentQuestion = questionList.get(position);
            bindQuestionView(pageViews.get(position), questionList.get(position));
            mediaController.show();
            progressBar.setProgress(0);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Repoints every activity-wide view field at the given page and wires its player, so anything
     * touching videoView, progressBar or the counters afterwards affects this page only. The gray
     * overlay background and play image are reset on each bind and later cleared by
     * setWaitingVisibility.
     */
    private void bindQuestionView(View view, QuestionDetail question) {
        contentTv = (TextView) view.findViewById(R.id.content_tv);
        analyzeTv = (TextView) view.findViewById(R.id.analyze_tv);
        answerTv = (TextView) view.findViewById(R.id.answer_tv);
        collectTv = (TextView) view.findViewById(R.id.question_collect);
        praiseTv = (TextView) view.findViewById(R.id.question_praise);

        videoFrame = (FrameLayout) view.findViewById(R.id.videoview_frame);
        videoBackTv = (TextView) view.findViewById(R.id.videoview_back);

        videoView = (VideoView) view.findViewById(R.id.videoview);
        progressBar = (ProgressBar) view.findViewById(R.id.videoview_progressBar);
        videoErrorTv = (TextView) view.findViewById(R.id.videoview_error_msg);
        waitingLayout = (FrameLayout) view.findViewById(R.id.videoview_wating_layout);
        controlImage = (ImageView) view.findViewById(R.id.videoview_control_img);
        playImage = (ImageView) view.findViewById(R.id.paper_paly_img);
        waitingLayout.setBackgroundColor(Color.parseColor("#E5E5E5"));
        playImage.setVisibility(View.VISIBLE);

        // A page bound before keeps its controller, so revisiting it reuses that controller
        // instead of anchoring a second one.
        if (videoView.getmMediaController() == null) {
            mediaController = new VideoControllerView(this);
            mediaController.setAnchorView((FrameLayout) view.findViewById(R.id.videoview_frame));
        } else {
            mediaController = videoView.getmMediaController();
        }
        mediaController.setOnChangeOrientationListener(new OrientationClickListener(this));
        videoView.setMediaController(mediaController);
        // Inline player height is 0.69 of the screen width; a 1080-pixel-wide screen gives 1080 *
        // 0.69 = 745.2, truncated to 745.
        videoView.setLayoutParams(new LinearLayout.LayoutParams(displaySize[0], (int) (displaySize[0] * 0.69F)));
        videoView.setOnPreparedListener(new QuestionVideoPreparedListener(this));
        videoView.setOnCompletionListener(new QuestionVideoCompletionListener(this));
        videoView.setOnErrorListener(new QuestionVideoErrorListener(this));
        videoView.setOnStateChangedListener(new QuestionVideoStateListener(this));

        // The title bar shows only when there is no mp4 URL to play; a null video detail, null
        // video, null URL or empty URL all take a no-video branch. With a URL, the video frame
        // replaces the title bar, loading starts and the orientation sensor is set up.
        if (question.getVideoDetail() != null && question.getVideoDetail().getVideo() != null) {
            Video video = question.getVideoDetail().getVideo();
            if (video == null || video.getVideo_url_mp4() == null || video.getVideo_url_mp4().equals("")) {
                titleBar22.setVisibility(View.VISIBLE);
                videoFrame.setVisibility(View.GONE);
            } else {
                titleBar22.setVisibility(View.GONE);
                videoFrame.setVisibility(View.VISIBLE);
                videoLoading(video.getVideo_url_mp4());
                sensorHelper.initSensor();
            }
        } else {
            titleBar22.setVisibility(View.VISIBLE);
            videoFrame.setVisibility(View.GONE);
        }

        // Counts and icons are refreshed on every bind, since collectTv and praiseTv now belong to
        // this page.
        refreshDynamic(question);
    }

    // 试题内容
    private void loadQuestionContent(View view, QuestionDetail question) {
        TextView contentView = (TextView) view.findViewById(R.id.content_tv);
        TextView analyzeView = (TextView) view.findViewById(R.id.analyze_tv);
        TextView answerView = (TextView) view.findViewById(R.id.answer_tv);

        FrameLayout frame = (FrameLayout) view.findViewById(R.id.videoview_frame);
        TextView backView = (TextView) view.findViewById(R.id.videoview_back);

        VideoView pageVideoView = (VideoView) view.findViewById(R.id.videoview);
        ProgressBar pageProgressBar = (ProgressBar) view.findViewById(R.id.videoview_progressBar);
        TextView errorView = (TextView) view.findViewById(R.id.videoview_error_msg);
        FrameLayout waitingView = (FrameLayout) view.findViewById(R.id.videoview_wating_layout);
        ImageView controlView = (ImageView) view.findViewById(R.id.videoview_control_img);
        ImageView playView = (ImageView) view.findViewById(R.id.paper_paly_img);

        // Only the three text views go to the task, which renders off the main thread so building
        // many pages at once does not block the UI.
        new LoadContentTask().execute(question, contentView, analyzeView, answerView);
    }

    // 异步加载内容
    class LoadContentTask extends AsyncTask {
        private TextView contentView;
        private TextView analyzeView;
        private TextView answerView;

        /**
         * The params must be, in order, the QuestionDetail and the content, analysis and answer
         * TextViews; this method runs in the background and onPostExecute applies the result on
         * the main thread.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return buildSpannedContent(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            ArrayList<Spanned> list = (ArrayList<Spanned>) result;
            showContent(list);
        }

        /**
         * Parses the three HTML bodies, fetching inline images through imageGetter. An empty
         * analysis or answer string is replaced by the common empty-text resource before parsing.
         */
        protected ArrayList<Spanned> buildSpannedContent(Object... params) {
            QuestionDetail questionDetail = (QuestionDetail) params[0];
            contentView = (TextView) params[1];
            analyzeView = (TextView) params[2];
            answerView = (TextView) params[3];

            Spanned contentSpanned = Html.fromHtml(AppUtils2.makeContentNoIndex(questionDetail, false), imageGetter, null);
            Spanned analyzeSpanned = Html.fromHtml(AppUtils2.makeContent("".equals(questionDetail.getAnalyze()) ? emptyString : questionDetail
                    .getAnalyze()), imageGetter, null);
            Spanned answerSpanned = Html.fromHtml("".equals(AppUtils2.makeAnswerContent(questionDetail, 0)) ? emptyString : AppUtils2
                    .makeAnswerContent(questionDetail, 0), imageGetter, null);
            ArrayList<Spanned> spanneds = new ArrayList<Spanned>();
            spanneds.add(contentSpanned);
            spanneds.add(analyzeSpanned);
            spanneds.add(answerSpanned);
            return spanneds;
        }

        /**
         * Expects three Spanned values in content, analysis, answer order; if the list is shorter,
         * all three views are cleared, and any other exception is printed and swallowed.
         */
        protected void showContent(ArrayList<Spanned> spanneds) {
            try {
                try {
                    contentView.setText(spanneds.get(0));
                    analyzeView.setText(spanneds.get(1));
                    answerView.setText(spanneds.get(2));
                } catch (IndexOutOfBoundsException e1) {
                    contentView.setText("");
                    analyzeView.setText("");
                    answerView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(spanneds);
        }
    }

    /**
     * initPager runs last because binding a page toggles the title bar found here.
     */
    private void initTitleBar2() {
        titleBar22 = (TitleBarView) findViewById(R.id.titlebar);
        titleBar22.setCenterText("\u9898\u76ee\u8be6\u60c5");
        titleBarLeftImage = (ImageView) UIUtil.find(titleBar22, R.id.titlebar_left_image);
        titleBarLeftImage.setOnClickListener(new QuestionResultClickListener(this));
        initPager();
    }

    /**
     * Handles the per-page controls. The in-player back button builds the same result extras as
     * the hardware back key in portrait.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.videoview_back) {
            resultIntent.putExtra("backQuestion", currentQuestion);
            resultIntent.putExtra("position", currentPosition);
            resultIntent.putExtra("isRefresh", needRefresh);
            setResult(RESULT_OK, resultIntent);
            finish();
			/** 控制播放 */
        } else if (id == R.id.videoview_control_img) {
            // Hides the controller and overlay, then starts the current page's player.
            mediaController.hide();
            waitingLayout.setVisibility(View.GONE);
            videoView.start();
        } else if (id == R.id.question_collect) {
            // Favoriting needs a logged-in user; otherwise playback is paused and login is opened,
            // and a successful return reloads the question's counts. Praise is sent without this
            // check.
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                actionType = 1;
                sendActionRequest();
            } else {
                gotoLogin();
            }
        } else if (id == R.id.question_praise) {
            actionType = 2;
            sendActionRequest();
        } else if (id == R.id.question_share) {
            // The share link is built from the current question's id and is also embedded in the
            // share text.
            ShareHelper.setShareContent(this, getString(R.string.share_title),
                    getString(R.string.share_question_content, "http://share.example/wap/question/" + currentQuestion.getId()),
                    "http://share.example/wap/question/" + currentQuestion.getId(), null);
            shareService.openShare(QuestionDetailActivity.this, false);
        }

    }

    /**
     * Besides setting the overlay's visibility, hides the play image and makes the overlay
     * background transparent, replacing the gray set during binding.
     */
    void setWaitingVisibility(int visibility) {
        waitingLayout.setVisibility(visibility);
        playImage.setVisibility(View.GONE);
        waitingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paused is false on the first resume after creation, so only a return from pause or login
        // restores position and sensors.
        if (paused) {
            resumePlay();
            sensorHelper.registerAllSensor();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePlay();
        sensorHelper.unregisterAllSensor();
    }

    public void pausePlay() {
        paused = true;
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /**
     * Restores the position only; it calls no start, so playback stays stopped until the control
     * image is tapped.
     */
    public void resumePlay() {
        paused = false;
        videoView.seekTo(savedPosition);
    }

    /**
     * Back first leaves landscape, then a sensor-reversed state, and only from plain portrait
     * closes the screen with the result; each of these consumes the key. Other keys return false,
     * so default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println(getRequestedOrientation());
            // changeOrientation flips stretch_flag to true and requests portrait, which
            // onConfigurationChanged turns into exitFullScreen.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                sensorHelper.unregisterSensor();
                changeOrientation();// 横屏
            } else if (sensorHelper.getReverse_flag()) {
                sensorHelper.unregisterSensor();
                sensorHelper.setStretch_flag(true);
                sensorHelper.setReverse_flag(false);// 返回正常竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            } else {
                resultIntent.putExtra("backQuestion", currentQuestion);
                resultIntent.putExtra("position", currentPosition);
                resultIntent.putExtra("isRefresh", needRefresh);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Saves the position the way pausePlay does, so the onResume after login seeks back; request
     * code 1 marks the login screen.
     */
    private void gotoLogin() {
        savedPosition = videoView.getCurrentPosition();
        paused = true;
        videoView.pause();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Share sign-in results are forwarded first. Any RESULT_OK then refetches dynamic and
     * userRelated for the current question.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if (resultCode == RESULT_OK) {
            taskGetUserRelated(currentQuestion.getId());
        }
    }

    /**
     * Three cases: no dynamic shows 0 for both counts with unselected icons; dynamic without
     * userRelated shows the counts with unselected icons; with both, each icon is selected when
     * its flag is above zero, so is_favorite 1 and is_praise 0 give a selected favorite icon and
     * an unselected praise icon. The flags are reset first so a previous question's state does not
     * carry over.
     */
    public void refreshDynamic(QuestionDetail questionDetail) {
        isFavorite = false;
        isPraised = false;
        if (questionDetail.getDynamic() != null) {
            if (questionDetail.getUserRelated() != null) {
                if (questionDetail.getUserRelated().getIs_favorite() > 0) {
                    isFavorite = true;
                    collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected, 0, 0, 0);
                    collectTv.setTextColor(getResources().getColor(R.color.blue_tint));
                } else {
                    collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                    collectTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
                if (questionDetail.getUserRelated().getIs_praise() > 0) {
                    isPraised = true;
                    praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected, 0, 0, 0);
                    praiseTv.setTextColor(getResources().getColor(R.color.blue_tint));
                } else {
                    praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                    praiseTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
            } else {
                collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                collectTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                praiseTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            }
            collectTv.setText(questionDetail.getDynamic().getFavorites() + "");
            praiseTv.setText(questionDetail.getDynamic().getPraises() + "");
        } else {
            collectTv.setText("0");
            collectTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
            collectTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            praiseTv.setText("0");
            praiseTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
            praiseTv.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
        }
    }

    /**
     * Puts the player UI into its loading state, with the error hidden, progress and overlay
     * shown, the control image hidden and videoStarted cleared, before setting the path.
     */
    public void videoLoading(String url) {
        LogUtil.d("loadingVideo-------");

        hideVideoError();
        progressBar.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.VISIBLE);
        controlImage.setVisibility(View.GONE);
        videoStarted = false;
        videoView.setVideoPath(url);
    }

    /**
     * stretch_flag is true once portrait was requested, so this branch leaves fullscreen and keeps
     * the video's aspect from its current on-screen size: a 1920 by 1080 view on a 1080-wide
     * portrait screen gives 1080 * 1080 / 1920 = 607 in integer math. The width check avoids
     * dividing by zero before layout. Otherwise the video fills the whole new display.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged -----");
        int videoWidth;

        // Measured again because rotation changed the display; the displaySize field keeps the
        // startup size.
        int[] displaySize = UIUtil.getDisplaySize(this);
        if (sensorHelper.getStretch_flag()) {
            videoWidth = videoView.getWidth();
            int videoHeight = videoView.getHeight();
            exitFullScreen();
            if (videoWidth > 0) {
                videoView.setVideoScale(displaySize[0], displaySize[0] * videoHeight / videoWidth);
            }
        } else {
            enterFullScreen();
            videoView.setVideoScale(displaySize[0], displaySize[1]);
        }
    }

    /**
     * Disables pager swiping so horizontal gestures in fullscreen do not switch questions, hides
     * the in-player back button and swaps the controller's orientation icon.
     */
    private void enterFullScreen() {
        videoBackTv.setVisibility(View.GONE);
        questionPager.setScrollble(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
        mediaController.show();
        isFullScreen = true;
    }

    /**
     * Undoes enterFullScreen by clearing the fullscreen flag through the window attributes, also
     * clearing FLAG_LAYOUT_NO_LIMITS, and restoring swiping and the back button.
     */
    private void exitFullScreen() {
        videoBackTv.setVisibility(View.VISIBLE);
        questionPager.setScrollble(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
        mediaController.show();
        isFullScreen = false;
    }

    /**
     * Only extra picks the message: values above -1004 show the connection error, and -1004 or
     * below show the general one; what is not read.
     */
    void showVideoError(int what, int extra) {
        videoErrorTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (extra > -1004) {
            videoErrorTv.setText(getString(R.string.video_player_error_connect));
        } else {
            videoErrorTv.setText(getString(R.string.video_player_error));
        }
    }

    private void hideVideoError() {
        videoErrorTv.setVisibility(View.GONE);
    }

    /**
     * Toggles orientation using stretch_flag as the record of the current mode, with false meaning
     * landscape was requested.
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
     * Acts only when asked for landscape while landscape is already requested, and then requests
     * portrait; any other argument is ignored.
     */
    public void changeOrientation(int orientation) {
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * The same type and item id go to either endpoint; actionType 1 picks the favorite URL, 2 the
     * praise URL, and any other value leaves the URL empty. dynamic and userRelated are taken from
     * the question that is current at send time.
     */
    private void sendActionRequest() {
        dynamic = currentQuestion.getDynamic();
        userRelated = currentQuestion.getUserRelated();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.TYPE_PARAM, "1");
        params.put(ParamKeys.ITEM_ID_PARAM, currentQuestion.getId() + "");
        String apiUrl = "";
        if (actionType == 1) {
            apiUrl = ApiUrls.FAVORITE_SAVE_URL;
        } else if (actionType == 2) {
            apiUrl = ApiUrls.PRAISE_SAVE_URL;
        }
        RequestSender.sendRequest(this, apiUrl, new DynamicActionCallback(this), new StringListTypeReference(this).getType(), params);
    }

    /**
     * Asks only for the dynamic and userRelated fields of the given question.
     */
    public void taskGetUserRelated(int questionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.QUESTION_ID_PARAM, questionId + "");
        params.put(ParamKeys.FIELDS_PARAM, "dynamic,userRelated");
        RequestSender.sendRequest(this, ApiUrls.QUESTION_GET_URL, new ResponseCallback(this), new QuestionTypeReference(this).getType(), params);
    }

    /**
     * Field initialization runs before onCreate, so this handler already exists when initData
     * passes it to SensorController.
     */
    private Handler handler = new ActivityHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog8 != null) {
            loadingDialog8.dismiss();
        }
    }

}
