/*
 * Handles taps on the four items of StudentFragment's popup menu: ask, my questions, my answers
 * and feedback. For the first three, a tourist login flag sends the user to LoginActivity with a
 * request code, so StudentFragment.onActivityResult can continue to the intended screen after
 * login. Otherwise the screen opens directly. Feedback opens with no login check. The popup is
 * dismissed after every tap.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.personal.FeedbackActivity;
import com.zentavex.study.util.AnalyticsUtil;

class MenuClickListener implements View.OnClickListener {
    final StudentFragment fragment;

    MenuClickListener(StudentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.student_ask:// 提问
                // The tourist flag is read from shared preferences on each click, so a login
                // finished since the popup was built takes effect at once.
                if (BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {//游客模式跳转到登录页面
                    Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivityForResult(i, StudentFragment.REQUEST_CODE_ASK);
                } else {
                    Intent i = new Intent(fragment.getActivity(), AskEditActivity.class);
                    // GoForStu marks the editor as opened from the Q&A page;
                    // StudentFragment.onActivityResult sends the same extra after login.
                    i.putExtra("GoForStu", "goStu");
                    fragment.startActivity(i);
                }
                break;
            case R.id.student_ask_my:// 我的问题
                if (BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {//游客模式跳转到登录页面
                    Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivityForResult(i, StudentFragment.REQUEST_CODE_MY_ASK);
                } else {
                    Intent i = new Intent(fragment.getActivity(), MyAskAnswerActivity.class);
                    // type 1 here and type 2 in the next case are the same values onActivityResult
                    // sends after login, so both paths open the same view.
                    i.putExtra("type", 1);
                    fragment.startActivity(i);
                }
                break;
            case R.id.student_answer_my:// 我的回答
                if (BaseApplication.getApplication().getShareBooleanValues(PrefKeys.IS_TOURIST_LOGIN_KEY)) {//游客模式跳转到登录页面
                    Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
                    fragment.startActivityForResult(i, StudentFragment.REQUEST_CODE_MY_ANSWER);
                } else {
                    Intent i = new Intent(fragment.getActivity(), MyAskAnswerActivity.class);
                    i.putExtra("type", 2);
                    fragment.startActivity(i);
                }
                break;
            case R.id.student_feed_back:// 意见反馈
                AnalyticsUtil.onEvent(fragment.getActivity(), "event_feed_back");
                fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
                break;

        }
        // Runs after the switch for every id, including ids not listed, so any tap in the menu
        // closes it.
        fragment.popupWindow.dismiss();
    }
}
