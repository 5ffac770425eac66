/*
 * Shows unread counts for two message categories on the message screen. On a network error both
 * count views are hidden. On code 200 the count strings are parsed, and each positive count hides
 * its arrow icon and shows the number in its place. A zero count leaves that category's views as
 * they were. Any other code shows the server message.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.MessageCount;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class MyMessageCountResponseCallback implements ResultCallback<ArrayList<MessageCount>> {
    final MyMessageActivity activity;

    MyMessageCountResponseCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    public void onStart(String result) {
    }

    public void onErrorResponse(VolleyError error) {
        activity.studentNumTv.setVisibility(View.INVISIBLE);
        activity.systemNumTv.setVisibility(View.INVISIBLE);
    }

    public void onResponse(ReturnData<ArrayList<MessageCount>> data) {
        if (data.getCode() == 200) {
            // The reply is read by position: index 1 is the study count and index 0 is the system
            // count. Fewer than two entries throws IndexOutOfBoundsException, and a non-numeric
            // count throws NumberFormatException.
            int studyMsgCount = Integer.parseInt(data.getData().get(1).getCount());
            int systemMsgCount = Integer.parseInt(data.getData().get(0).getCount());
            if (studyMsgCount > 0) {
                activity.studentMoreIv.setVisibility(View.INVISIBLE);
                activity.studentNumTv.setVisibility(View.VISIBLE);
                // Appending "" turns the int into text. Passing the int alone would be read as a
                // resource id.
                activity.studentNumTv.setText(studyMsgCount + "");
            }
            if (systemMsgCount > 0) {
                activity.systemMoreIv.setVisibility(View.INVISIBLE);
                activity.systemNumTv.setVisibility(View.VISIBLE);
                activity.systemNumTv.setText(systemMsgCount + "");
            }
        } else {
            activity.showToast(data.getMsg());
        }
    }


}
