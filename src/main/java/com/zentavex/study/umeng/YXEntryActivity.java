package com.zentavex.study.umeng;

import com.umeng.socialize.yixin.controller.activity.YXCallbackActivity;

/**
 * 易信回调Activity
 */
public class YXEntryActivity extends YXCallbackActivity {

}
