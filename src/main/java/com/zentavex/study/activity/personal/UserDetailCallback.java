/*
 * Handles the user-detail response for TaskActivity; start and error do nothing, so a failed
 * request leaves the screen as it was. A coin in the response is copied into the UserDetail held
 * by the application, which is then saved under the key userdetail and set back. Handle counts in
 * the response, when present, go to showCoinCounts.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;

class UserDetailCallback implements ResultCallback<UserDetail> {

    final TaskActivity activity;

    UserDetailCallback(TaskActivity taskActivity) {
        activity = taskActivity;
    }

    public void onStart(String s) {

    }

    public void onErrorResponse(VolleyError volleyError) {
    }

    public void onResponse(ReturnData<UserDetail> returnData) {
        UserDetail userDetail = returnData.getData();
        if (userDetail != null) {
            Coin coin = userDetail.getCoin();
            if (coin != null) {
                // Merges the coin into the application's stored detail; the handle counts checked
                // below still come from the response.
                UserDetail cached = activity.application.getUserDetail();
                // When the application holds no stored detail, nothing is saved and the coin from
                // this response is not kept.
                if (cached != null) {
                    cached.setCoin(coin);
                    DataStore.saveData("userdetail", cached, activity);
                    activity.application.setUserDetail(cached);
                }
            }
            // The handle counts are read from the response object.
            if (userDetail.getHandleCounts() != null) {
                activity.showCoinCounts(userDetail.getHandleCounts());
            }
        }

    }
}
