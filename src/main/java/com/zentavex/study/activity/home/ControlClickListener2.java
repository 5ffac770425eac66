/*
 * Handles taps on the play screen's back button and its resume image. Back returns the current
 * record index to the caller as a result extra and closes the activity. The image hides the
 * waiting layout, restarts the video view and hides the media controller.
 */
package com.zentavex.study.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zentavex.iaskuseniorchinese.R;

class ControlClickListener2 implements View.OnClickListener {
    final LessRecordPlayActivity activity;

    ControlClickListener2(LessRecordPlayActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Ids other than these two fall through and do nothing.
        switch (view.getId()) {
            case R.id.lesson_knowledge_video_player_back_tv:
                Intent intent = new Intent();
                intent.putExtra("currentPosition", this.activity.currentPosition);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.finish();
                return;
            case R.id.video_control_img:
                // The waiting layout is hidden before playback resumes and the controller is
                // hidden.
                this.activity.waitingLayout.setVisibility(View.GONE);
                this.activity.videoView.start();
                this.activity.mediaController.hide();
                return;
        }
    }
}
