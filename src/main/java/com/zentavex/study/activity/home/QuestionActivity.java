/*
 * Shows one question with a video player on top, a two-page pager below (related list at page 0,
 * detail at page 1), and collect, praise and share buttons. The fragments report the chosen
 * question through onCallback. It stores the list, refreshes the counters, and then loads, resumes
 * or switches the video, or shows the no-video state. A SensorController and the orientation
 * handler drive rotation, and onConfigurationChanged swaps the window layout and rescales the
 * video. onPause saves the playback position, and onResume seeks back to it.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.misc.AsyncTask;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.SensorController;
import com.zentavex.study.util.ShareHelper;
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
import java.util.Map;

public class QuestionActivity extends BaseActivity implements DetailCallback
{

    /**
     * Holds the list last passed to onCallback; it is replaced as a whole, never merged.
     */
    ArrayList<QuestionDetail> questions;
    private ViewPager viewPager;
    private TextView relatedTab;
    private TextView detailTab;
    private TextView relatedNumText;

    RelatedQuestionFragment relatedFragment;
    private QuestionDetailFragment detailFragment;
    private ArrayList<Fragment> fragments;

    private TitleBarView titleBarView;

    // orientation and video
    SensorController orientationSensor;
    /**
     * Width and height in pixels from UIUtil.getDisplaySize, read once in initViews to size the
     * player.
     */
    private int[] displaySize;

    // share
    UMSocialService shareService;

    private FrameLayout videoFrame;
    private TextView backButton;
    VideoView videoView;
    ProgressBar loadingBar;
    private TextView errorText;
    FrameLayout loadingLayout;
    ImageView controlImg;

    VideoControllerView mediaController;
    boolean videoReady;

    private boolean isNormalScreen;
    private Video currentVideo;

    private LinearLayout bottomLayout;
    private TextView collectText;
    private TextView praiseText;
    private TextView shareText;
    QuestionDetail currentQuestion;
    Dynamic currentDynamic;
    UserRelated currentUserRelated;

    /**
     * Set by pausePlay. onResume seeks back and re-registers the sensors only when this is true,
     * so the first resume after onCreate does neither.
     */
    private boolean wasPaused = false;
    private int savedPosition = 0;
    LoadingDialog loadingDialog;

    /**
     * Pager position of the question whose video is loaded; onCallback compares the incoming
     * position with it to choose between resuming and switching.
     */
    private int currentIndex;
    /**
     * 1 selects the favorite URL and 2 the praise URL in requestCollectOrPraise; the click handler
     * writes it just before each request.
     */
    int actionType = 1;
    /**
     * Both flags are reset and then set again from the user-related data by refreshDynamic.
     */
    boolean isCollected = false;
    boolean isPraised = false;
    /**
     * True until the first question with a playable URL arrives; that first one is only loaded,
     * and later ones are started.
     */
    private boolean firstLoad = true;
    private boolean videoRestored = false;
    int videoIndex = 0;

    Bitmap thumbnail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_question_activity);
        initData();
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (wasPaused)
        {
            resumePlay();
            orientationSensor.registerAllSensor();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        pausePlay();
        orientationSensor.unregisterAllSensor();
    }

    private void initData()
    {
        questions = new ArrayList<>();
        // sensorHandler is a field initializer, so it already exists here: instance initializers
        // run when the activity is constructed, before onCreate.
        orientationSensor = new SensorController(this, sensorHandler);
        orientationSensor.initSensor();
        ShareHelper.addPlatform(this);
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        shareService.setShareBoardListener(new ShareBoardListener2(this));
    }

    // init views
    private void initViews()
    {
        titleBarView = (TitleBarView) findViewById(R.id.titlebar);
        titleBarView.setCenterText("详情");
        titleBarView.link(this);

        videoFrame = (FrameLayout) findViewById(R.id.videoview_frame);
        backButton = (TextView) findViewById(R.id.videoview_back);
        videoView = (VideoView) findViewById(R.id.videoview);
        videoView.getWidth();
        videoView.getHeight();

        loadingBar = (ProgressBar) findViewById(R.id.videoview_progressBar);
        errorText = (TextView) findViewById(R.id.videoview_error_msg);
        loadingLayout = (FrameLayout) findViewById(R.id.videoview_wating_layout);
        controlImg = (ImageView) findViewById(R.id.videoview_control_img);

        mediaController = new VideoControllerView(this);
        FrameLayout anchor = (FrameLayout) findViewById(R.id.videoview_frame);
        mediaController.setAnchorView(anchor);
        mediaController.setOnChangeOrientationListener(new SensorToggleListener(this));
        videoView.setMediaController(mediaController);

        // adjust video size
        displaySize = UIUtil.getDisplaySize(this);
        LogUtil.d("------------" + displaySize[0] + " " + displaySize[1]);

        // Fixes the player height at 69% of the screen width, truncated: a 1080-pixel-wide screen
        // gives a 1080 x 745 player.
        videoView.setLayoutParams(new LinearLayout.LayoutParams(displaySize[0], (int) (displaySize[0] * 0.69f)));

        videoView.setOnPreparedListener(new VideoPreparedListener2(this));
        videoView.setOnCompletionListener(new VideoCompletionListener2(this));
        videoView.setOnErrorListener(new VideoErrorListener2(this));
        videoView.setOnStateChangedListener(new VideoStateListener2(this));

        // 相关
        relatedTab = (TextView) findViewById(R.id.question_related);
        // 详情
        detailTab = (TextView) findViewById(R.id.question_detail);
        relatedNumText = (TextView) findViewById(R.id.question_related_num);
        viewPager = (ViewPager) findViewById(R.id.question_vp);

        relatedFragment = new RelatedQuestionFragment();
        detailFragment = new QuestionDetailFragment();
        fragments = new ArrayList<Fragment>();

        // Page order matters: index 0 must stay the related list and index 1 the detail, to match
        // selectRelatedTab, selectDetailTab and the setCurrentItem(1) in onCallback.
        fragments.add(relatedFragment);
        fragments.add(detailFragment);

        viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager(), fragments));

        bottomLayout = (LinearLayout) UIUtil.find(this, R.id.bottom_layout);
        collectText = (TextView) findViewById(R.id.question_collect);
        praiseText = (TextView) findViewById(R.id.question_praise);
        shareText = (TextView) findViewById(R.id.question_share);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Moves the pager to page 0 and restyles both tabs, so the related tab and its count get the
     * tint and the sort background.
     */
    final void selectRelatedTab()
    {
        viewPager.setCurrentItem(0);
        relatedTab.setTextColor(getResources().getColor(R.color.blue_tint));
        relatedNumText.setTextColor(getResources().getColor(R.color.blue_tint));
        detailTab.setTextColor(getResources().getColor(R.color.gray));
        relatedTab.setBackgroundResource(R.drawable.sort);
        detailTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Mirror of selectRelatedTab for page 1, moving the highlight to the detail tab.
     */
    final void selectDetailTab()
    {
        viewPager.setCurrentItem(1);
        relatedTab.setTextColor(getResources().getColor(R.color.gray));
        relatedNumText.setTextColor(getResources().getColor(R.color.gray));
        detailTab.setTextColor(getResources().getColor(R.color.blue_tint));
        detailTab.setBackgroundResource(R.drawable.sort);
        relatedTab.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Dispatches clicks by view id. Collect needs a login, and users who are not logged in are
     * sent to LoginActivity with request code 1.
     */
    public void onClick(View v)
    {
        int vId = v.getId();
        if (vId == R.id.question_related_layout)
        {
            AnalyticsUtil.onEvent(this, "event_knowledge_tree_related_topics");
            selectRelatedTab();
        } else if (vId == R.id.question_detail_layout)
        {
            AnalyticsUtil.onEvent(this, "event_knowledge_tree_topic_details");           selectDetailTab();
        } else if (vId == R.id.videoview_back)
        {
            finish();
        } else if (vId == R.id.videoview_control_img)
        {
            // Hides the overlay and starts whatever path videoLoading or playCurrentVideo last
            // set.
            loadingLayout.setVisibility(View.GONE);
            videoView.start();
            mediaController.hide();
        } else if (vId == R.id.question_collect)
        {
            AnalyticsUtil.onEvent(this, "event_knowledge_tree_topic_collect");
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY))
            {
                actionType = 1;
                requestCollectOrPraise();
            } else
            {
                // On return, onActivityResult refetches the favorite and praise flags when the
                // result is RESULT_OK.
                startActivityForResult(new Intent(this, LoginActivity.class), 1);

            }
        } else if (vId == R.id.question_praise)
        {
            AnalyticsUtil.onEvent(this, "event_knowledge_tree_topic_praise");
            actionType = 2;
            requestCollectOrPraise();
        } else if (vId == R.id.question_share)
        {
            // Needs currentQuestion, which onCallback sets; the same question link is used both
            // inside the message text and as the share target.
            ShareHelper.setShareContent(
                    this,
                    getString(R.string.share_title),
                    getString(
                            R.string.share_question_content,
                            "http://qrcode.studyhub.example/wap/question/" + currentQuestion.getId()
                    ),
                    "http://qrcode.studyhub.example/wap/question/" + currentQuestion.getId(),
                    null
            );
            shareService.openShare(this, false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            // Any RESULT_OK, not only the login one, refetches the dynamic and user-related fields
            // for the current question.
            taskGetUserRelated(currentQuestion.getId());
        }
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null)
        {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Entry point for the fragments through DetailCallback. position indexes qds, count is the
     * total shown on the related tab, and isFirstEnter marks the first delivery, which jumps to
     * the detail page and fills the counters.
     */
    @Override
    public void onCallback(
            ArrayList<QuestionDetail> qds,
            int position,
            int count,
            boolean isFirstEnter
    )
    {
        AnalyticsUtil.onEvent(this, "event_knowledge_tree_topic_details");
        // A count of 0 shows only the no-video overlay and keeps the previous list and question.
        if (count == 0)
        {
            noVideoPrompt();
        } else
        {
            questions = qds;
            bottomLayout.setVisibility(View.VISIBLE);
            if (detailFragment.detailLayout != null)
            {
                detailFragment.detailLayout.setVisibility(View.VISIBLE);
            }
            // count is formatted into the related-tab label; for example, 12 is passed as the
            // string "12" to knowledge_point_num.
            relatedNumText.setText(getString(R.string.knowledge_point_num, count + ""));
            currentQuestion = qds.get(position);
            if (isFirstEnter)
            {
                viewPager.setCurrentItem(1);
                detailFragment.refreshDetail(position, count, currentQuestion);
                refreshDynamic(currentQuestion);
                if (currentQuestion != null)
                {
                    currentDynamic = currentQuestion.getDynamic();
                    currentUserRelated = currentQuestion.getUserRelated();
                }
            }
            if (currentQuestion != null)
            {
                if (currentQuestion.getVideoDetail() != null && currentQuestion.getVideoDetail()
                                                                               .getVideo() != null)
                {
                    currentVideo = currentQuestion.getVideoDetail().getVideo();
                    if (currentVideo != null && currentVideo.getVideo_url_mp4() != null && !currentVideo.getVideo_url_mp4()
                                                                                                        .equals(""))
                    {
                        // restoreVideo re-enables the controller and the play image that
                        // noVideoPrompt disabled.
                        if (!videoRestored)
                        {
                            restoreVideo();
                        }
                        // For example, a first delivery at position 3 loads the URL without
                        // starting it and records 3. A later delivery at 3 starts the video if it
                        // is not playing, while one at 5 records 5 and starts the new video.
                        if (firstLoad)
                        {
                            videoLoading(currentVideo.getVideo_url_mp4());
                            currentIndex = position;
                            firstLoad = false;
                        } else
                        {
                            // 判断跟之前点击的是否是同一个，是否正在播放
                            if (currentIndex == position)
                            {
                                if (videoView.isPlaying())
                                {
                                } else
                                {
                                    videoView.start();
                                    mediaController.hide();
                                }
                            } else
                            {
                                currentIndex = position;
                                playCurrentVideo();
                            }
                        }
                    } else
                    {
                        noVideoPrompt();
                    }
                } else
                {
                    noVideoPrompt();
                }
            } else
            {
                noVideoPrompt();
            }
        }
    }

    /**
     * Used when there is no list, no video detail, or a missing or empty MP4 URL. It shows a
     * non-clickable no-video icon, disables the controller and unregisters the sensors, so
     * rotation events stop.
     */
    public void noVideoPrompt()
    {
        mediaController.show();
        mediaController.hide();
        loadingBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        controlImg.setBackgroundResource(R.drawable.novide_icon);
        controlImg.setVisibility(View.VISIBLE);
        controlImg.setClickable(false);
        mediaController.setEnabled(false);
        videoRestored = false;
        orientationSensor.unregisterAllSensor();
    }

    public void restoreVideo()
    {
        mediaController.show();
        controlImg.setBackgroundResource(R.drawable.video_play_start_bg);
        controlImg.setClickable(true);
        mediaController.setEnabled(true);
    }

    /**
     * Sets the source and shows the spinner but does not start playback; playback starts later,
     * for example from the play image in onClick.
     */
    public void videoLoading(String videoPath)
    {
        LogUtil.d("loadingVideo-------");
        hideError();
        loadingBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        controlImg.setVisibility(View.GONE);
        videoReady = false;
        videoView.setVideoPath(videoPath);
    }

    /**
     * Unlike videoLoading, starts playback right after setting the path; onCallback uses it when
     * the position changes to a different question.
     */
    private void playCurrentVideo()
    {
        hideError();
        loadingBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        controlImg.setVisibility(View.GONE);
        videoView.setVideoPath(currentVideo.getVideo_url_mp4());
        videoView.start();
        videoReady = false;
    }

    /**
     * Records the position before pausing so that resumePlay can seek back to it. resumePlay seeks
     * but does not call start.
     */
    public void pausePlay()
    {
        wasPaused = true;
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void resumePlay()
    {
        wasPaused = false;
        videoView.seekTo(savedPosition);
    }


    /**
     * The sensor's stretch flag picks the layout. When the flag is true, the current aspect ratio
     * is kept at the new width: a 1080 x 745 view on a 1920-wide display becomes 1920 x 1324 (1920
     * * 745 / 1080, integer division). Otherwise the video is scaled to the whole display.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged -----");
        // This local shadows the field, so the scaling uses the size read after the change.
        int[] displaySize = UIUtil.getDisplaySize(this);
        if (orientationSensor.getStretch_flag())
        {
            int currentW = videoView.getWidth();
            int currentH = videoView.getHeight();
            setFullScreenLayout();
            // Skips scaling while the view reports width 0, which keeps the division defined.
            if (currentW > 0)
            {
                videoView.setVideoScale(displaySize[0], displaySize[0] * currentH / currentW);
            }
        } else
        {
            setPortraitLayout();
            videoView.setVideoScale(displaySize[0], displaySize[1]);
        }
    }

    /**
     * Sets FLAG_FULLSCREEN, hides the back button, swaps the controller background and records
     * isNormalScreen as true.
     */
    private void setPortraitLayout()
    {
        backButton.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
        mediaController.show();
        isNormalScreen = true;
    }

    /**
     * Clears the fullscreen bit by masking the window attributes directly, then also clears
     * FLAG_LAYOUT_NO_LIMITS, and shows the back button.
     */
    private void setFullScreenLayout()
    {
        backButton.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
        mediaController.show();
        isNormalScreen = false;
    }

    // handle sensor event
    private Handler sensorHandler = new OrientationHandler(this);

    // handle bitmap load
    private Handler thumbnailHandler = new BitmapLoadHandler(this);

    /**
     * Only extra picks the message: above -1004 (for example -1) gives the connection message, and
     * -1004 or below (for example -1010) gives the generic one. The spinner is hidden either way.
     */
    final void showError(int what, int extra)
    {
        errorText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        if (extra > -1004)
        {
            errorText.setText(getString(R.string.video_player_error_connect));
        } else
        {
            errorText.setText(getString(R.string.video_player_error));
        }
    }

    private void hideError()
    {
        errorText.setVisibility(View.GONE);
    }

    /**
     * Toggles on the stretch flag: true becomes false with a landscape request, and false becomes
     * true with a portrait request. onConfigurationChanged then reads this new flag, so landscape
     * pairs with setPortraitLayout and portrait with setFullScreenLayout.
     */
    public void changeOrientation()
    {
        if (orientationSensor.getStretch_flag())
        {
            orientationSensor.setStretch_flag(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else
        {
            orientationSensor.setStretch_flag(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Only a value of 0 while landscape is requested forces portrait; every other value and
     * orientation is ignored.
     */
    public void changeOrientation(int value)
    {
        if (value == 0 && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    // request collect or praise
    private void requestCollectOrPraise()
    {
        Map<String, String> params = new HashMap<>();
        // Type "1" is sent for both actions, with the current question's id as the item. If
        // actionType is neither 1 nor 2, the URL stays empty.
        params.put(ParamKeys.TYPE_PARAM, "1");
        params.put(ParamKeys.ITEM_ID_PARAM, currentQuestion.getId() + "");
        String requestUrl = "";
        if (actionType == 1)
        {
            requestUrl = ApiUrls.FAVORITE_SAVE_URL;
        } else if (actionType == 2)
        {
            requestUrl = ApiUrls.PRAISE_SAVE_URL;
        }
        RequestSender.sendRequest(this, requestUrl, new RelatedUpdateCallback(this), new QuestionListType(this).getType(), params);
    }

    /**
     * Resets both flags, then rebuilds the two buttons. A flag above 0 selects the highlighted
     * icon and tint, missing user-related data shows both unselected, and missing dynamic data
     * shows 0 for both counts.
     */
    public void refreshDynamic(QuestionDetail question)
    {
        isCollected = false;
        isPraised = false;
        if (question.getDynamic() != null)
        {
            if (question.getUserRelated() != null)
            {
                if (question.getUserRelated().getIs_favorite() > 0)
                {
                    isCollected = true;
                    collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected, 0, 0, 0);
                    collectText.setTextColor(getResources().getColor(R.color.blue_tint));
                } else
                {
                    collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                    collectText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
                if (question.getUserRelated().getIs_praise() > 0)
                {
                    isPraised = true;
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected, 0, 0, 0);
                    praiseText.setTextColor(getResources().getColor(R.color.blue_tint));
                } else
                {
                    praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                    praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                }
            } else
            {
                collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
                collectText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
                praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            }
            collectText.setText(question.getDynamic().getFavorites() + "");
            praiseText.setText(question.getDynamic().getPraises() + "");
        } else
        {
            collectText.setText("0");
            collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal, 0, 0, 0);
            collectText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
            praiseText.setText("0");
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal, 0, 0, 0);
            praiseText.setTextColor(getResources().getColor(R.color.unuserrelated_textcolor));
        }
    }

    /**
     * Asks only for the dynamic and userRelated fields of one question, so the counters refresh
     * without reloading the whole detail; UserRelatedCallback handles the reply.
     */
    public void taskGetUserRelated(int questionId)
    {
        Map<String, String> params = new HashMap<>();
        params.put(ParamKeys.QUESTION_ID_PARAM, questionId + "");
        params.put(ParamKeys.FIELDS_PARAM, "dynamic,userRelated");
        RequestSender.sendRequest(this, ApiUrls.QUESTION_GET_URL, new UserRelatedCallback(this), new QuestionDetailType(this).getType(), params);
    }

    /**
     * Back unwinds rotation first. In landscape it stops the sensor and toggles the orientation;
     * with the reverse flag set it forces portrait and clears the flag; only otherwise does it
     * finish. Back is always consumed, and other keys return false without reaching super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            {
                orientationSensor.unregisterSensor();
                changeOrientation();
            } else
            {
                if (orientationSensor.getReverse_flag())
                {
                    orientationSensor.unregisterSensor();
                    orientationSensor.setStretch_flag(true);
                    orientationSensor.setReverse_flag(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else
                {
                    finish();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses any loading dialog still open so that its window does not outlive the
        // activity.
        super.onDestroy();
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }

    /**
     * 缩略图获取
     */
    private class ThumbnailTask extends AsyncTask
    {
        /**
         * Runs createThumbnail off the main thread on the first path in params; the cast expects a
         * String array.
         */
        @Override
        protected Object doInBackground(Object[] params)
        {
            return createThumbnail((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o)
        {
            deliverThumbnail((Bitmap) o);
        }

        /**
         * Asks the player for a 720 x 400 thumbnail of the video at params[0].
         */
        protected Bitmap createThumbnail(String... params)
        {
            return videoView.createVideoThumbnail(params[0], 720, 400);
        }


        /**
         * Hands the result to thumbnailHandler as a message with what = 1, where the bitmap is
         * handled.
         */
        protected void deliverThumbnail(Bitmap result)
        {
            Message msg = thumbnailHandler.obtainMessage();
            msg.obj = result;
            msg.what = 1;
            thumbnailHandler.sendMessage(msg);
        }

    }

}
