/*
 * Splash screen shown for 2.5 seconds before launchRunnable runs. On the first start under version
 * "4.2.1" it wipes the stored login. The first time the reminder preference is absent, it turns
 * reminders on and schedules them. It also enables push messages with MyPushIntentService as the
 * handler and switches on crash catching.
 */
package com.zentavex.study.activity.main;

import android.os.Bundle;
import android.os.Handler;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.BaseActivity;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.umeng.MyPushIntentService;
import com.zentavex.study.util.AppUtils;
import com.zentavex.study.util.AppUtils2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;

public class StartActivity extends BaseActivity {

    BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_layout);
        app = (BaseApplication) getApplicationContext();

        // The flag is saved before clearing, so the wipe happens only once while that preference
        // is kept, even if later starts report the same version.
        if (AppUtils.getVersion(StartActivity.this).equals("4.2.1")
                && !app.getShareBooleanValues(PrefKeys.IS_4_2_1_FIRST_LOGIN_KEY)) {
            app.setShareValues(PrefKeys.IS_4_2_1_FIRST_LOGIN_KEY, true);
            clearLocalUserInfo();
        }
        // containsKey tells "never set" apart from false, so a user who turned reminders off keeps
        // that choice.
        if (!app.containsKey(PrefKeys.IS_OPEN_CLOCK_KEY)) {//默认设置提醒
            app.setShareValues(PrefKeys.IS_OPEN_CLOCK_KEY, true);
            AppUtils2.addRemind(StartActivity.this, PrefKeys.MIN_AGE, PrefKeys.MAX_AGE);
        }
        new Handler().postDelayed(launchRunnable, 2500); // 2.5 秒后启动

        //umeng消息服务
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();

        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

        //崩溃收集
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * Resets the login flags, uid, login name, token values and user detail, then deletes the
     * "userdetail" file that MainActivity reads at startup.
     */
    public void clearLocalUserInfo() {
        app.setShareValues(PrefKeys.IS_LOGIN_KEY, false);
        app.setShareValues(PrefKeys.IS_TOURIST_LOGIN_KEY, false);
        app.setShareValues(PrefKeys.UID_KEY, 0);
        app.setShareValues(PrefKeys.LOGIN_NAME_KEY, "");

        app.setToken(new Token());
        app.setShareValues(PrefKeys.TOKEN_KEY, "");
        app.setShareValues(PrefKeys.OVER_TIME_KEY, 0f);
        app.setShareValues(PrefKeys.REFRESH_TOKEN_KEY, "");
        app.setShareValues(PrefKeys.REFRESH_TIME_KEY, 0f);

        app.setUserDetail(new UserDetail());

        // getFileStreamPath points into the app's private files directory, where the saved user
        // detail is kept.
        File file = getFileStreamPath("userdetail");
        if (file.exists()) {
            file.delete();
        }
    }

    private Runnable launchRunnable = new StartNavigationTask(
            StartActivity.this);

}
