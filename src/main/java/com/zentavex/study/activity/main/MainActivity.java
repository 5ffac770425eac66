/*
 * Main screen with four tabs held in a FragmentTabHost. onCreate registers the activity with the
 * application, restores the saved user or creates a visitor, and registers a receiver whose
 * broadcasts reload the unread-message count. It then builds the tabs, asks the update agent for
 * updates, and requests the unread count and the latest activity config. onResume shows or hides
 * the message badge from a preference and may jump back to the first tab. Back must be pressed
 * twice within two seconds to finish, and onActivityResult opens a personal page for request codes
 * 2 to 7 when the user is logged in.
 */
package com.zentavex.study.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.home.HomeFragment;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.CollectionActivity;
import com.zentavex.study.activity.personal.InvitationFriendsActivity;
import com.zentavex.study.activity.personal.MallActivity;
import com.zentavex.study.activity.personal.MyMessageActivity;
import com.zentavex.study.activity.personal.OrderListActivity;
import com.zentavex.study.activity.personal.PersonalFragment;
import com.zentavex.study.activity.personal.TaskActivity;
import com.zentavex.study.activity.student.StudentFragment;
import com.zentavex.study.activity.study.StudyFragment;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FragmentActivity {

    /**
     * tabClasses, tabTitles and tabIcons are read by the same index, so tabTitles from
     * R.array.nav_tab_list needs at least as many entries as tabClasses.
     */
    public static final Class<?>[] tabClasses = new Class[]{HomeFragment.class, StudyFragment.class, StudentFragment.class, PersonalFragment.class};
    /**
     * This field is static and filled in initTabHost. It must be loaded before setupTabs, since
     * createTabView reads it.
     */
    private static String[] tabTitles;

    private static final int[] tabIcons = new int[]{R.drawable.nav_home, R.drawable.nav_study, R.drawable.nav_student, R.drawable.nav_me};
    BaseApplication app;
    FragmentTabHost tabHost;
    /**
     * Set only while building tab 0. onResume dereferences it, so the tabs must exist before the
     * first resume.
     */
    ImageView messageNoticeView;
    int currentTabIndex = 0;
    /**
     * Starting at 0 makes the first back press always show the toast, since any current time is
     * more than 2000 ms past it.
     */
    long lastBackPressTime = 0;

    /**
     * 消息通知
     */
    private MessageReceiver messageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout comes from the com.zentavex.pay R class, unlike the other resources here.
        setContentView(com.zentavex.pay.R.layout.activity_main);
        app = (BaseApplication) getApplication();
        app.addActivity(this);
        // Runs before the tabs are added, so the application already holds a UserDetail when tab
        // setup begins.
        initUserState();

        /** 消息通知 **/
        registerMessageReceiver();

        initTabHost();
        UmengUpdateAgent.update(this);

        loadMessageNotice();
        loadHomeConfig();
    }

    private void initUserState() {
        // A stored uid other than -1 is taken as a signed-in user whose details must be on disk.
        boolean isLogin = app.getShareIntValues(PrefKeys.UID_KEY) != -1;
        if (isLogin) {
            // Reads the same "userdetail" file that StartActivity.clearLocalUserInfo deletes.
            UserDetail userDetail = (UserDetail) DataStore.readData("userdetail", this);

            if (userDetail != null) {
                app.setUserDetail(userDetail);
            } else {
                // Missing details for a known uid send the user to LoginActivity with the "From"
                // extra set to 1, while this activity keeps running underneath.
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("From", 1);
                startActivity(intent);
            }
        } else {
            /**创建游客*/
            UserDetail userDetail = AppUtils2.createVisitor(this);
            app.setUserDetail(userDetail);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 消息中心图标是否显示
        if (app.getShareBooleanValues(PrefKeys.MESSAGE_IS_SHOW_KEY)) {
            messageNoticeView.setVisibility(View.VISIBLE);
        } else {
            messageNoticeView.setVisibility(View.GONE);
        }

        // Clears the re-login flag set by LoginReloginCallback and SignInUserCallback, so that
        // flag holds only until this screen resumes.
        app.setMainIsReLogin(false);

        // resetTabOnResume is a one-shot request: it is honoured and cleared on this resume,
        // whatever tab was showing.
        if (resetTabOnResume) {
            tabHost.setCurrentTab(0);
        }
        resetTabOnResume = false;

        // This flag is not cleared here, so each resume returns to the first tab while it stays
        // true.
        if (app.isPaySucessIsRefreshMain()) {
            tabHost.setCurrentTab(0);
        }

    }

    private void setupTabs() {

        // Clearing first lets setupTabs run again without duplicating tabs.
        tabHost.clearAllTabs();
        // create all tabs, and add to the tab host
        for (int i = 0; i < tabClasses.length; i++) {
            // Each tab's tag is its title and its indicator is a custom view; no arguments Bundle
            // is passed to the fragment.
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(spec, tabClasses[i], null);
        }

        tabHost.getTabWidget().setDividerDrawable(null);

        // The listener is attached after all tabs exist, so the automatic selection of the first
        // added tab does not reach it.
        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
    }

    private void initTabHost() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab, and the selected tab's fragment is placed in the
        // R.id.realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        tabTitles = getResources().getStringArray(R.array.nav_tab_list);

        setupTabs();
        //版本更新
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
    }

    /**
     * Public static so any code can ask for the first tab on the next onResume, which resets it to
     * false.
     */
    public static boolean resetTabOnResume = false;

    /**
     * 创建tab标签
     *
     * @param index 下标
     */
    private View createTabView(int index) {
        // A fresh view is inflated per tab, so each tab gets its own icon and title widgets.
        View view = getLayoutInflater().inflate(R.layout.main_nav_tab_spec, null);
        ImageView tabIcon = (ImageView) view.findViewById(R.id.tab_imageview_new);
        tabIcon.setImageResource(tabIcons[index]);
        TextView tabTitle = (TextView) view.findViewById(R.id.tab_textview_new);
        tabTitle.setText(tabTitles[index]);
        // Only the first tab's view carries the message badge referenced by messageNoticeView.
        if (index == 0) {
            //通知消息标记
            this.messageNoticeView = (ImageView) view.findViewById(R.id.message_notice);
        }
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // Back is consumed here and never reaches the default handling. Other keys return false
        // without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit = true;
            handleBackPress();
        }
        return isExit;
    }

    private void handleBackPress() {
        final long currentBackPressTime = System.currentTimeMillis();
        // Presses at 10000 ms and 11500 ms are 1500 ms apart, so the second one finishes the
        // activity. A press at 13000 ms after one at 10000 ms shows the toast again and restarts
        // the window.
        if (currentBackPressTime - lastBackPressTime > 2000) {
            String tipText = getResources().getString(R.string.quit_app);
            Toast.makeText(this, tipText, Toast.LENGTH_LONG).show();
            lastBackPressTime = currentBackPressTime;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code from 2 to 7 opens one personal page, but only if the login flag is
        // true when the result arrives. Code 886 returns to the first tab under the same
        // condition.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intent4 = new Intent(this, CollectionActivity.class);
                        startActivity(intent4);
                    }
                    break;
                case 3:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intentMessage = new Intent(this,
                                MyMessageActivity.class);
                        startActivity(intentMessage);
                    }
                    break;
                case 4:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intentTask = new Intent(this, TaskActivity.class);
                        startActivity(intentTask);
                    }
                    break;
                case 5:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intentMall = new Intent(this, MallActivity.class);
                        startActivity(intentMall);
                    }
                    break;
                case 6:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intentMall = new Intent(this, InvitationFriendsActivity.class);
                        startActivity(intentMall);
                    }
                    break;
                case 7:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        Intent intentOrderList = new Intent(this, OrderListActivity.class);
                        startActivity(intentOrderList);
                    }
                    break;
                case 886:
                    if (app.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
                        tabHost.setCurrentTab(0);
                    }
                    break;
                default:
                    break;
            }

        } else if (resultCode == 1) {
            tabHost.setCurrentTab(0);
        }
    }

    public int getCurrentTabHostIndex() {
        return currentTabIndex;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the receiver was never registered.
        if (messageReceiver != null)
            unregisterReceiver(messageReceiver);
    }

    /***
     * 消息通知
     */
    private void registerMessageReceiver() {
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this exact action reach the receiver, and each one reloads the
        // unread count.
        filter.addAction("update.message.show.state");
        registerReceiver(messageReceiver, filter);
    }

    /**
     * 消息通知
     */
    private void loadMessageNotice() {
        Map<String, String> paramsState = new HashMap<String, String>();
        // Sent with an empty parameter map; MessageCountCallback handles the reply and
        // MessageCountType supplies the parse type.
        RequestSender.sendRequest(this, ApiUrls.MESSAGE_UNREAD_COUNT_URL,
                new MessageCountCallback(this), new MessageCountType(this)
                        .getType(), paramsState);
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMessageNotice();
        }
    }

    private void loadHomeConfig() {
        // The stored activity URL and title are reset before the request, so they read as empty
        // until a reply handler writes them again.
        app.setShareValues(PrefKeys.ACTIVITY_CONTENT_URL_KEY, "");
        app.setShareValues(PrefKeys.ACTIVITY_CONTENT_TITLE_KEY, "");

        Map<String, String> messageMap = new HashMap<String, String>();
        messageMap.put(ParamKeys.FIELDS_PARAM, ApiUrls.ACTIVITY_FIELDS);
        // Grade and subject ids come from the application and are sent as strings, so both objects
        // must already be set.
        messageMap.put(ParamKeys.GRADE_ID_PARAM, BaseApplication.getApplication().getGrade().getId() + "");
        messageMap.put(ParamKeys.SUBJECT_ID_PARAM, BaseApplication.getApplication().getSubject().getId() + "");
        messageMap.put("operating_system", "1");
        RequestSender.sendRequest(this, ApiUrls.ACTIVITY_LATEST_URL,
                new ActivityDetailCallback((this)), new ActivityDetailType((this)).getType(), messageMap);
    }
}
