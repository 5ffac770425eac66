/*
 * Handles the login that follows registration and dismisses the dialog left up by
 * SignInCodeCallback. When AppUtils.checkData accepts the reply, it marks the user as a full
 * login, flags the main screen for re-login and saves the returned UserDetail.
 */
package com.zentavex.study.activity.login;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils;

class SignInUserCallback implements ResultCallback<UserDetail> {
    SignInUserCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();

    }

    @Override
    public void onResponse(ReturnData<UserDetail> data) {
        activity.loadingDialog.dismiss();
        if (AppUtils.checkData(activity.getBaseContext(), data)) {
            activity.application.setShareValues(PrefKeys.IS_TOURIST_LOGIN_KEY, false);
            activity.application.setShareValues(PrefKeys.IS_LOGIN_KEY, true);
            activity.application.setMainIsReLogin(true);

            // Unlike LoginReloginCallback, nothing here finishes the activity or sets a result.
            activity.saveUserDetail(data.getData());

        }
    }


    final SignInActivity activity;
}
