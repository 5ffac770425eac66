/*
 * Plays a saved video item and shows its title text plus favorite and praise counts, all taken
 * from the VideoDetail passed in the launching intent under "curVideo". onCreate reads the intent
 * and builds the share service and orientation sensor, then wires the player views, then paints
 * the counts with refreshDynamic. Orientation follows the sensor's stretch flag: changeOrientation
 * and the back key flip it and request an orientation, and onConfigurationChanged reads it to
 * enter or leave full screen and rescale the player. Favorite and praise clicks pass their choice
 * to sendActionRequest through the actionType field, and pause and resume share wasPaused and
 * savedPosition.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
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

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.SensorController;
import com.zentavex.study.util.ShareHelper;
import com.zentavex.study.widget.HtmlTextView;
import com.zentavex.study.widget.LoadingDialog;
import com.zentavex.study.widget.TitleBarView;
import com.zentavex.study.widget.VideoControllerView;
import com.zentavex.study.widget.VideoView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;

public class CollectionVideoDetailActivity extends BaseActivity{
    private TitleBarView titleBar;
    private HtmlTextView contentText;
    private TextView favoriteText;
    private TextView praiseText;
    private TextView shareText;
    /**
     * Text of the common_empty string, loaded once in initData.
     */
    public String emptyText;
    private NetworkImageGetter imageHelper;
    VideoView videoView;
    FrameLayout loadingLayout;
    ProgressBar progressBar;
    private ImageView playImage;
    ImageView controlImage;
    private TextView errorMsgText;
    VideoControllerView mediaController;
    private FrameLayout videoViewFrame;
    private TextView backButton;
    Intent resultIntent;
    LoadingDialog loadingDialog;

    UMSocialService shareService;
    SensorController orientationSensor;

    VideoDetail videoDetail;
    Dynamic dynamic;
    UserRelated userRelated;
    private Video video;
    /**
     * Set true by enterFullScreen and false by exitFullScreen.
     */
    private boolean isNormalScreen;
    /**
     * Read from the "position" extra, 0 when the extra is absent.
     */
    int position;
    /**
     * Selects the endpoint in sendActionRequest: 1 sends to the favorite URL and 2 to the praise
     * URL; the click handler sets it just before each request.
     */
    int actionType = 1;
    /**
     * Both flags are reset and recomputed on every refreshDynamic call from the user-related
     * values.
     */
    boolean isFavorite = false;
    boolean isPraised = false;
    /**
     * Cleared each time a new path is loaded, so readiness of an earlier source does not carry
     * over.
     */
    boolean videoReady;
    /**
     * wasPaused and savedPosition work as a pair: pausePlay records the player position and sets
     * the flag, and onResume seeks back to that position only when the flag is set.
     */
    private boolean wasPaused = false;
    private int savedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persional_collection_video_detail_activity);
        // Order matters: initViews reads videoDetail and the sensor created in initData, and
        // refreshDynamic writes into the favorite and praise views that initViews finds.
        this.initData();
        this.initViews();
        this.refreshDynamic(videoDetail);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a pause recorded by pausePlay leads to the seek; the player is positioned but not
        // restarted, and the sensor listeners are registered again only on this path.
        if(wasPaused){
            wasPaused = false;
            if(videoView != null){
                videoView.seekTo(savedPosition);
                orientationSensor.registerAllSensor();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stores the current position for onResume and stops sensor callbacks while the
        // activity is not in front.
        if(videoView!=null){
            this.pausePlay();
            orientationSensor.unregisterAllSensor();
        }
    }

    private void initData(){
        // handler is set by a field initializer, so it already exists when the sensor is built
        // here even though it is declared further down.
        this.orientationSensor = new SensorController(this,handler);
        ShareHelper.addPlatform(this);
        this.shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
        this.shareService.setShareBoardListener(new CollectionVideoShareListener(this));
        position = getIntent().getIntExtra("position",0);
        // The caller must supply a VideoDetail under this key; getDynamic below is called on it
        // without a null check, so a missing extra fails here.
        videoDetail = (VideoDetail) getIntent().getSerializableExtra("curVideo");
        imageHelper = new NetworkImageGetter(this, ImageCacheManager.getInstance(this).getImageLoader());
        emptyText = this.getString(R.string.common_empty);
        this.dynamic = videoDetail.getDynamic();
        this.userRelated = videoDetail.getUserRelated();
    }

    private void initViews(){
        this.titleBar = (TitleBarView) this.findViewById(R.id.titlebar);
        this.titleBar.setCenterText("题目详情");
        this.titleBar.link(this);
        this.contentText = (HtmlTextView) this.findViewById(R.id.collection_video_content_tv);
        this.favoriteText = (TextView) this.findViewById(R.id.collection_video_collect);
        this.praiseText = (TextView) this.findViewById(R.id.collection_video_praise);
        this.shareText = (TextView) this.findViewById(R.id.collection_video_share);

        this.videoViewFrame = (FrameLayout) this.findViewById(R.id.collection_video_videoview_frame);
        this.backButton = (TextView) this.findViewById(R.id.collection_video_videoview_back);
        this.videoView = (VideoView) this.findViewById(R.id.collection_video_videoview);
        this.progressBar = (ProgressBar) this.findViewById(R.id.collection_video_videoview_progressBar);
        this.errorMsgText = (TextView) this.findViewById(R.id.collection_video_videoview_error_msg);
        this.loadingLayout = (FrameLayout) this.findViewById(R.id.collection_video_videoview_wating_layout);
        this.controlImage = (ImageView)this.findViewById(R.id.collection_video_videoview_control_img);
        this.playImage = (ImageView) this.findViewById(R.id.person_collection_paly_img);

        this.mediaController = new VideoControllerView(this);
        this.mediaController.setAnchorView((FrameLayout) this.findViewById(R.id.collection_video_videoview_frame));
        this.mediaController.setOnChangeOrientationListener(new CollectionVideoOrientationClickListener(this));
        this.videoView.setMediaController(mediaController);
        // The player height is 0.69 of the screen width, truncated to an int; on a 1080-pixel-wide
        // screen that gives 745 (1080 × 0.69 = 745.2).
        int[] screenSize = UIUtil.getDisplaySize(this);
        LogUtil.d("------------" + screenSize[0] + " " +screenSize[1] );
        this.videoView.setLayoutParams(new LinearLayout.LayoutParams(screenSize[0], (int)(screenSize[0] * 0.69f)));
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.videoView.setOnErrorListener(new VideoErrorListener(this));
        this.videoView.setOnStateChangedListener(new VideoStateListener(this));
        // Without a video, the title text and player source are never set; the listeners above are
        // already attached.
        if (videoDetail == null || videoDetail.getVideo() == null)
            return;

        video = videoDetail.getVideo();
        this.contentText.setText(video.getTitle(),new HtmlImageGetter(this));
        // An mp4 URL switches the page to player mode: the title bar is hidden, the player frame
        // is shown, loading starts and the orientation sensor is initialised.
        if (video.getVideo_url_mp4() != null) {
            this.titleBar.setVisibility(View.GONE);
            this.videoViewFrame.setVisibility(View.VISIBLE);
            // 视频初始化加载
            if (video.getVideo_url_mp4() != null) {
                this.videoLoading(video.getVideo_url_mp4());
            }
            this.orientationSensor.initSensor();
        }
    }

    /**
     * Whatever visibility is passed, this also hides the play image and makes the loading layout
     * background transparent.
     */
    void setLoadingVisibility(int visibilty){
        loadingLayout.setVisibility(visibilty);
        playImage.setVisibility(View.GONE);
        loadingLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }
    /**
     * Records the position before pausing so resumePlay or onResume can seek back to it.
     */
    public void pausePlay(){
        wasPaused = true;
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /**
     * Seeks to the last saved position before starting, so playback continues from where pausePlay
     * left it.
     */
    public void resumePlay(){
        wasPaused = false;
        videoView.seekTo(savedPosition);
        videoView.start();
    }
    public void onClick(View v){
        int id = v.getId();
        // The back button returns RESULT_OK with resultIntent as the data and closes the page.
        if(id == R.id.collection_video_videoview_back){
            this.setResult(Activity.RESULT_OK,resultIntent);
            this.finish();
        }else if(id == R.id.collection_video_videoview_control_img){
            loadingLayout.setVisibility(View.GONE);
            videoView.start();
            mediaController.hide();
        }else if(id == R.id.collection_video_collect){
            if(this.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)){
                this.actionType = 1;
                this.sendActionRequest();
            }else{
                startActivity(new Intent(this,LoginActivity.class));
            }
        }else if(id == R.id.collection_video_praise){
            if(this.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)){
                this.actionType = 2;
                this.sendActionRequest();
            }else{
                startActivity(new Intent(this,LoginActivity.class));
            }
        }else if(id == R.id.collection_video_share && video != null){
            ShareHelper.setShareContent(this,
                    this.getString(R.string.share_title),
                    this.getString(R.string.share_video_content,"http://qrcode.learnapp.example/wap/question/"+videoDetail.getVideo().getVideo_id()),
                    "http://qrcode.learnapp.example/wap/question/" +videoDetail.getVideo().getVideo_id(),null);
            this.shareService.openShare(this, false);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据requestCode获取对应的SsoHandler
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode) ;
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    /**
     * Uses its parameter, not the fields of the same names. Favorite and praise look selected only
     * when the matching user-related value is above 0. Counts come from dynamic, and any value of
     * 0 or below shows "0", so praises 5 and favorites 0 display "5" and "0". When either object
     * is null, both counts show "0" and both icons use the normal drawable.
     */
    public void refreshDynamic(VideoDetail videoDetail){
        isFavorite = false;
        isPraised = false;
        UserRelated userRelated = videoDetail.getUserRelated();
        Dynamic dynamic = videoDetail.getDynamic();
        if(userRelated !=null){
            if(userRelated.getIs_favorite() >0){
                isFavorite = true;
                favoriteText.setTextColor(getResources().getColor(R.color.blue_tint));
                favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_selected,0,0,0);
            }else{
                favoriteText.setTextColor(getResources().getColor(R.color.gray_b5));
                favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0,0,0);
            }
            if(userRelated.getIs_praise() > 0){
                isPraised = true;
                praiseText.setTextColor(getResources().getColor(R.color.blue_tint));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_selected,0,0,0);
            }else{
                praiseText.setTextColor(getResources().getColor(R.color.gray_b5));
                praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0,0,0);
            }
        }else{
            favoriteText.setText("0");
            praiseText.setText("0");
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0,0,0);
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0,0,0);
        }
        if (dynamic != null) {
            if (dynamic != null && dynamic.getPraises() > 0) {
                praiseText.setText("" + dynamic.getPraises());
            }else{
                praiseText.setText("0");
            }
            if (dynamic != null && dynamic.getFavorites() > 0) {
                favoriteText.setText("" + dynamic.getFavorites());
            }else{
                favoriteText.setText("0");
            }
        }else{
            favoriteText.setText("0");
            praiseText.setText("0");
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_favroite_normal,0,0,0);
            praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_zan_normal,0,0,0);
        }

    }


    /**
     * Shows the progress bar and loading overlay, hides the control image and any error, and
     * clears readiness before handing the path to the player.
     */
    public void videoLoading(String videoPath){
        LogUtil.d("loadingVideo-------");
        this.hideErrorMsg();
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.controlImage.setVisibility(View.GONE);
        this.videoReady = false;
        this.videoView.setVideoPath(videoPath);
    }

    private void playVideo(){
        this.hideErrorMsg();
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.controlImage.setVisibility(View.GONE);
        LogUtil.d("playVideo-------");
        this.videoView.setVideoPath(video.getVideo_url_mp4());
        this.videoView.start();
        this.videoReady = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d("onConfigurationChanged -----");
        int[] screenSize = UIUtil.getDisplaySize(this);
        int videoWidth = videoView.getWidth();
        int videoHeight = videoView.getHeight();
        // The stretch flag decides the mode. When it is set, the page leaves full screen and the
        // player fills the screen width while keeping its current aspect, e.g. 1080 × 1080 / 1920
        // = 607 for a 1920 by 1080 view. Otherwise the player fills the whole screen. The width
        // check avoids dividing by zero before layout.
        if (orientationSensor.getStretch_flag()) {
            this.exitFullScreen();
            if (videoWidth > 0)
                videoView.setVideoScale(screenSize[0],screenSize[0]*videoHeight/videoWidth);
        } else {
            this.enterFullScreen();
            this.videoView.setVideoScale(screenSize[0], screenSize[1]);
        }
    }

    private void enterFullScreen() {
        this.backButton.setVisibility(View.GONE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.mediaController.changeBgOnOritationChanged(R.drawable.video_player_norscreen);
        this.mediaController.show();
        this.isNormalScreen = true;
    }
    private void exitFullScreen() {
        this.backButton.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // Clears only the full-screen bit and keeps the other window flags, then also drops the
        // no-limits layout flag.
        attrs.flags = (attrs.flags&(~WindowManager.LayoutParams.FLAG_FULLSCREEN));
        this.getWindow().setAttributes(attrs);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.mediaController.changeBgOnOritationChanged(R.drawable.video_player_fullscreen);
        this.mediaController.show();
        this.isNormalScreen = false;
    }

    /**
     * An extra code above MediaPlayer.MEDIA_ERROR_IO picks the connection message, while
     * MEDIA_ERROR_IO itself and lower codes get the generic error text. The progress bar is hidden
     * either way, and what is not read.
     */
    final void showError(int what, int extra){
        errorMsgText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        if(extra>MediaPlayer.MEDIA_ERROR_IO){
            errorMsgText.setText(this.getString(R.string.video_player_error_connect));
        }else{
            errorMsgText.setText(this.getString(R.string.video_player_error));
        }
    }

    private void hideErrorMsg(){
        errorMsgText.setVisibility(View.GONE);
    }

    /**
     * Flips the stretch flag before requesting the new orientation, so onConfigurationChanged sees
     * the new state: a set flag requests portrait, a cleared one landscape.
     */
    public void changeOrientation(){
        if(orientationSensor.getStretch_flag()){
            orientationSensor.setStretch_flag(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            orientationSensor.setStretch_flag(true);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * Only degree 0 while landscape is requested forces portrait; every other case leaves the
     * orientation alone.
     */
    public void changeOrientation(int degree){
        if((degree == 0) && (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Handler handler = new OrientationHandler(this);
    /**
     * No request is sent without a loaded video. The type parameter is fixed and the item id is
     * the video id; any actionType other than 1 or 2 leaves the URL empty. Both actions report to
     * FavoriteCallback.
     */
    private void sendActionRequest() {
        if (video == null)
            return;
        HashMap<String,String> params = new HashMap<String,String>();
        params.put(ParamKeys.TYPE_PARAM,"3");
        params.put(ParamKeys.ITEM_ID_PARAM,""+video.getVideo_id());
        String url = "";

        if(actionType==1){
            url = ApiUrls.FAVORITE_SAVE_URL;
        }
        if(actionType == 2){
            url = ApiUrls.PRAISE_SAVE_URL;
        }
        RequestSender.sendRequest(this, url,
                new FavoriteCallback(this),
                new StringListType(this).getType(),
                params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back while landscape is requested stops the sensor and toggles toward portrait. In
        // portrait with the reverse flag set, it resets both flags and forces portrait. Otherwise
        // it acts as a click on the back button.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                orientationSensor.unregisterSensor();
                this.changeOrientation();
            }else{
                if(orientationSensor.getReverse_flag()){
                    orientationSensor.unregisterSensor();
                    orientationSensor.setStretch_flag(true);
                    orientationSensor.setReverse_flag(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    this.backButton.performClick();
                }
            }
        }else{
            // Other keys return false without calling the superclass, so they are reported as
            // unhandled.
            flag = false;
        }

        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        if(this.loadingDialog!=null){
            this.loadingDialog.dismiss();
        }
    }
}
