package com.zentavex.study.activity.teacher;

import com.zentavex.study.activity.BaseActivity;

/**
 * 我的老师（找老师右上角）：这一版里只有入口，没有内容
 */
public class MyTeacherActivity extends BaseActivity {
}
