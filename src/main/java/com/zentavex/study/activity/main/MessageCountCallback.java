/*
 * Handles a message-count reply for MainActivity. On code 200 it adds the counts of the first two
 * entries. If the sum is positive, it sets both message-shown flags in shared values. It shows the
 * notice view and the home fragment's message notice only when that view exists and the current
 * tab is not index 0.
 */
package com.zentavex.study.activity.main;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.home.HomeFragment;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class MessageCountCallback implements ResultCallback<ArrayList<MessageCount>> {

    final MainActivity activity;

    MessageCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String requestUrl) {

    }

    @Override
    public void onResponse(ReturnData<ArrayList<MessageCount>> response) {
        if (response.getCode() == 200) {
            // Counts arrive as strings, so the list needs at least two entries and both counts
            // must parse as integers, otherwise this throws.
            int mCommentNums = Integer.parseInt(response.getData()
                    .get(0).getCount());
            int mAttentionNums = Integer.parseInt(response.getData()
                    .get(1).getCount());
            int total = mCommentNums + mAttentionNums;
            if (total > 0) {
                activity.app
                        .setShareValues(PrefKeys.MY_MESSAGE_IS_SHOW_KEY, true);

                activity.app
                        .setShareValues(PrefKeys.MESSAGE_IS_SHOW_KEY, true);
                // The flags are saved even when nothing is shown, e.g. counts 2 and 0 on tab 0
                // give total 2: flags set, view stays hidden.
                if (activity.messageNoticeView != null
                        && activity.getCurrentTabHostIndex() != 0) {
                    activity.messageNoticeView.setVisibility(View.VISIBLE);
                    HomeFragment.showMessageNotice();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
