/*
 * Handles the send button on the ask screen by closing the camera and picture search screens,
 * logging an analytics event, then checking login and content before sending. The question is sent
 * only when the user is logged in and has either text or a photo.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.login.LoginActivity;
import com.zentavex.study.activity.search.PicSearchActivity;
import com.zentavex.study.mycamera.MyCameraActivity;
import com.zentavex.study.util.AnalyticsUtil;

class AskEditSendClickListener implements View.OnClickListener {
    private final AskEditActivity activity;

    AskEditSendClickListener(AskEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = activity.getIntent();
        String goStu = cameraIntent.getStringExtra("GoForStu");
        // Unless the intent carries GoForStu equal to "goStu", the static PicSearchActivity and
        // MyCameraActivity instances are finished. This happens before the login check.
        if (cameraIntent == null || goStu == null || !goStu.equals("goStu")) {
            PicSearchActivity.instance.finish();
            MyCameraActivity.instance.finish();
        }
        AnalyticsUtil.onEvent(activity, "event_answer_question_ask_question_send");
        if (!activity.application.getShareBooleanValues(PrefKeys.IS_LOGIN_KEY)) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
        } else if (activity.contentEdit.getText().toString().length() > 0 || activity.hasPhoto) {
            activity.sendAsk();
        } else {
            activity.showToast(activity.getResources().getString(R.string.ask_send_data_no));
        }
    }
}
