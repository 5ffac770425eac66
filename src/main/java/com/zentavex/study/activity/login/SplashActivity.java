package com.zentavex.study.activity.login;

import com.zentavex.study.activity.BaseActivity;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity {
}
