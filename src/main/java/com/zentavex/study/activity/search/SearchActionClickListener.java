/*
 * Handles the two bottom actions of the picture search screen: taking another photo or turning the
 * picture into a question.
 */
package com.zentavex.study.activity.search;

import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.activity.student.AskEditActivity;
import com.zentavex.study.mycamera.MyCameraActivity;
import com.tools.util.LogUtil;

class SearchActionClickListener implements View.OnClickListener {
    final PicSearchActivity activity;

    SearchActionClickListener(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
            // Opens the camera screen and finishes this one.
            case R.id.search_again_phone_layout:
                Intent cameraIntent = new Intent(this.activity, MyCameraActivity.class);
                this.activity.startActivity(cameraIntent);
                this.activity.finish();
                return;
            // This case has no body and falls out of the switch into the code below. That code
            // opens AskEditActivity with the picture's path as "img_url" and keeps this screen
            // open.
            case R.id.search_tran_study_layout:
        }
        Intent askIntent = new Intent(this.activity, AskEditActivity.class);
        askIntent.putExtra("img_url", this.activity.picUri.getPath());
        LogUtil.d(this.activity.picUri.getPath());
        this.activity.startActivity(askIntent);
    }
}
