/*
 * Builds the personal tab. Its header switches between a logged-in layout (nickname, coin count,
 * avatar) and a logged-out layout. It also holds a reminder switch and entries that open settings,
 * collection, feedback, invitation, tasks, the mall, the order list or a QQ group. The view tree
 * is inflated once and kept in rootView across onCreateView calls. onResume re-reads the login
 * state and, when logged in, requests a fresh coin count through PersonalCoinResponseListener.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.ShareHelper;
import com.zentavex.study.widget.SwitchView;
import com.zentavex.study.widget.TitleBarView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;
import java.util.Map;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code used when the plain login entry starts LoginActivity.
     */
    public static final int REQUEST_LOGIN = 886;

    /**
     * Request codes 2 and 4 to 7 tag which entry sent the user to log in. The host activity's
     * onActivityResult receives them, because the login requests go through
     * getActivity().startActivityForResult.
     */
    public static final int REQUEST_COLLECTION_LOGIN = 2;

    public static final int REQUEST_CODE_RESERVED = 3;
    /** 登录后跳转到任务界面 */
    public static final int REQUEST_TASK_LOGIN = 4;
    /** 登录后跳转到商城界面 */
    public static final int REQUEST_MALL_LOGIN = 5;

    public static final int REQUEST_RECOMMEND_LOGIN = 6;

    public static final int REQUEST_ORDER_LOGIN = 7;

    private TextView qqGroupText;//添加微课官方QQ群
    private TextView orderText;//我的订单

    private CircleImageView avatar;
    private TextView loginText; // 登录
    private TextView userName; // 用户名
    /**
     * 学币
     */
    TextView coinText;
    /**
     * The title bar's right image, shown with the settings icon and bound to this fragment's click
     * handler.
     */
    private ImageView rightImage;
    private SwitchView clockSwitch;

    private RelativeLayout settingLayout; // 设置布局
    private LinearLayout unloginLayout; // 未登录时布局
    private RelativeLayout loginLayout; // 登录后的布局

    private TextView collectionText; // 我的收藏
    private TextView clockText; // 定时闹钟
    private TextView recommendText; // 推荐有奖
    private TextView complaintsText; // 投诉建议
    private TextView taskText; // 任务中心
    private TextView mallText; // 兑换中心

    /**
     * 页面标题
     */
    private TitleBarView titleBar;

    private ImageLoader imageLoader;

    /**
     * Package-private so helper classes in this package can reach it. PersonalInfoUpdateTask reads
     * feedbackAgent on a background thread.
     */
    UMSocialService socialService;
    FeedbackAgent feedbackAgent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logged on every onCreateView call, including calls that reuse the existing rootView.
        AnalyticsUtil.onEvent(getActivity(), "event_my_tab");
        // Inflation, service setup, view lookup, listener binding and feedback setup run only for
        // the first view. Later calls return the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.persional_frag_layout, null);
            initServices();
            initViews();
            // Must run after initViews, because it sets listeners on the views that initViews
            // looked up.
            bindListeners();

            // 友盟意见反馈
            feedbackAgent = new FeedbackAgent(getActivity());
            feedbackAgent.sync();

            // open the audio feedback function of the UMFeedback.
            feedbackAgent.openAudioFeedback();
            // open the push of UMFeedback.
            feedbackAgent.openFeedbackPush();
            // 在子线程中更新反馈用户信息
            Thread updateUserInfoThread = new Thread(new PersonalInfoUpdateTask(this));
            // feedbackAgent is assigned before the thread starts, so the thread sees the created
            // agent when it calls updateUserInfo.
            updateUserInfoThread.start();
        }
        // A reused rootView may still be attached to the previous container. Detaching it first
        // avoids the exception Android throws when a view that already has a parent is added
        // again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sets up the image loader used for the avatar, registers share platforms through ShareHelper
     * and obtains the UMeng social service for the "com.umeng.share" descriptor.
     */
    private void initServices() {
        imageLoader = ImageCacheManager.getInstance(getActivity()).getImageLoader();
        ShareHelper.addPlatform(getActivity());
        socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    private void initViews() {
        titleBar = (TitleBarView) UIUtil.find(rootView, R.id.titlebar);
        // The tab has no back button; the right image is turned into the settings entry instead.
        titleBar.disableLeftImageView();
        titleBar.setCenterText(R.string.person_title);
        rightImage = titleBar.getRightIv();
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.person_setting_icon);
        avatar = (CircleImageView) UIUtil.find(rootView, R.id.user_avatar);
        loginLayout = (RelativeLayout) UIUtil.find(rootView, R.id.login_layout);
        userName = (TextView) UIUtil.find(rootView, R.id.user_name);
        coinText = (TextView) UIUtil.find(rootView, R.id.coin_tv);
        unloginLayout = (LinearLayout) UIUtil.find(rootView, R.id.unlogin_layout);
        loginText = (TextView) UIUtil.find(rootView, R.id.to_login);
        settingLayout = (RelativeLayout) UIUtil.find(rootView, R.id.personal_setting);

        collectionText = (TextView) UIUtil.find(rootView, R.id.person_collection);
        clockText = (TextView) UIUtil.find(rootView, R.id.person_clock);
        taskText = (TextView) UIUtil.find(rootView, R.id.person_task);
        mallText = (TextView) UIUtil.find(rootView, R.id.person_mall);
        recommendText = (TextView) UIUtil.find(rootView, R.id.person_recommend);
        complaintsText = (TextView) UIUtil.find(rootView, R.id.person_complaints);
        qqGroupText = (TextView) UIUtil.find(rootView, R.id.person_addwkqq);
        orderText = (TextView) UIUtil.find(rootView, R.id.person_myorder);

        clockSwitch = (SwitchView) UIUtil.find(rootView, R.id.person_clock_switch);

        // Restores the switch from the stored flag before the listener is attached on the line
        // below. The restore therefore shows no toast and does not reschedule or cancel the
        // reminder.
        if (application.getShareBooleanValues(PrefKeys.IS_OPEN_CLOCK_KEY)) {
            clockSwitch.setChecked(true);
        } else {
            clockSwitch.setChecked(false);
        }
        clockSwitch.setOnCheckedChangeListener(new PersonalAlarmSwitchListener(this));
    }

    /**
     * Runs on every return to the tab, for example after login or settings, so the header always
     * reflects the current login state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
            // The profile settings row is clickable only while logged in.
            settingLayout.setClickable(true);
            loginLayout.setVisibility(View.VISIBLE);
            unloginLayout.setVisibility(View.GONE);
            userName.setText(application.getCurrentUser().getNick());
            // Shows the cached coin count at once; refreshCoins then replaces it when the server
            // answers. When logged in, the cached user detail and its Coin must be non-null here.
            coinText.setText(getString(R.string.cool_coins, AppUtils2.StringFormatDouble(application.getUserDetail().getCoin().getCoins())));
            imageLoader.displayImage(application.getCurrentUser().getAvatar(), avatar);
            refreshCoins();
        } else {
            settingLayout.setClickable(false);
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // When logged out, the last known user's avatar is still shown if a user object
            // remains.
            if (application.getCurrentUser() != null) {
                imageLoader.displayImage(application.getCurrentUser().getAvatar(), avatar);
            }
        }
    }

    private void bindListeners() {
        loginText.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        collectionText.setOnClickListener(this);
        complaintsText.setOnClickListener(this);
        recommendText.setOnClickListener(this);
        taskText.setOnClickListener(this);
        mallText.setOnClickListener(this);

        rightImage.setOnClickListener(this);
        qqGroupText.setOnClickListener(this);
        orderText.setOnClickListener(this);
    }

    /**
     * Dispatches clicks by view id. The collection, recommend, task, mall and order entries check
     * IS_LOGIN_KEY and otherwise start LoginActivity with their own request code.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_setting) {
            startActivity(new Intent(getActivity(), PersonalSettingActivity.class));
        } else if (id == R.id.to_login) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Started from the host activity, so the result arrives in the activity's
            // onActivityResult, not in this fragment's.
            getActivity().startActivityForResult(intent, REQUEST_LOGIN);
        } else if (id == R.id.person_collection) {
            // 我的收藏
            AnalyticsUtil.onEvent(getActivity(), "event_my_collection");
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                startActivity(new Intent(getActivity(), CollectionActivity.class));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_COLLECTION_LOGIN);
            }
        } else if (id == R.id.person_complaints) {
            // 投诉建议
            AnalyticsUtil.onEvent(getActivity(), "event_feed_back");
            // Feedback is open without login.
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (id == R.id.person_recommend) {
            // 推荐有奖
            AnalyticsUtil.onEvent(getActivity(), "event_share_friend");
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                startActivity(new Intent(getActivity(), InvitationFriendsActivity.class));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_RECOMMEND_LOGIN);
            }

        } else if (id == R.id.person_task) {
            // 任务中心
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                startActivity(new Intent(getActivity(), TaskActivity.class));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_TASK_LOGIN);
            }
        } else if (id == R.id.person_mall) {
            // 兑换中心
            AnalyticsUtil.onEvent(getActivity(), "event_my_exchange");
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                startActivity(new Intent(getActivity(), MallActivity.class));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_MALL_LOGIN);
            }
        } else if (id == R.id.titlebar_right_image) {
            // 设置
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (id == R.id.person_addwkqq){
            //添加微课官方QQ群
            //调用qq加群
            boolean isJoin = AppUtils2.joinQQGroup(getActivity(), PrefKeys.QQ_GROUP_KEY);
            // A false return from joinQQGroup is reported with the message that QQ is missing or
            // too old.
            if(!isJoin){
                showToast("未安装手机QQ或安装的版本不支持，请下载最新版QQ");
            }
        } else if (id == R.id.person_myorder) {
            //我的订单
            if (application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                startActivity(new Intent(getActivity(), OrderListActivity.class));
            } else {
                getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_ORDER_LOGIN);
            }
        }
    }

    /**
     * 更新学币信息
     */
    protected void refreshCoins() {
        // Sends the stored token, the numeric uid as text and the coin field selector to the user
        // detail endpoint. The reply is parsed as UserDetail through UserDetailTypeReference and
        // handled by PersonalCoinResponseListener.
        Map<String, String> map = new HashMap<String, String>();
        map.put(ParamKeys.TOKEN_PARAM, application.getShareValues(PrefKeys.TOKEN_KEY));
        map.put(ParamKeys.UID_PARAM, "" + application.getShareIntValues(PrefKeys.UID_KEY));
        map.put(ParamKeys.FIELDS_PARAM, ApiUrls.COIN_FIELD);
        String url = ApiUrls.USER_GET_DETAIL_URL;
        RequestSender.sendRequest(getActivity(), url, new PersonalCoinResponseListener(this), new UserDetailTypeReference(this).getType(), map);
    }

}
