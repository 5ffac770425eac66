/*
 * Finishes a full-account login once AppUtils.checkData accepts the reply. It marks the user as
 * signed in rather than a tourist, flags the main screen for re-login, stores the returned
 * UserDetail and closes LoginActivity. Where the user goes next depends on fromSource.
 */
package com.zentavex.study.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.activity.main.MainActivity;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils;

class LoginReloginCallback implements ResultCallback<UserDetail> {
    LoginReloginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String tag) {
        activity.loadingDialog.show();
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
            // MainActivity.onResume clears this flag again, so it is only seen until the main
            // screen next resumes.
            activity.application.setMainIsReLogin(true);

            activity.saveUserDetail(data.getData());

            // fromSource 1 opens MainActivity and 2 just finishes without a result. Any other
            // value returns RESULT_OK to the caller.
            if (activity.fromSource == 1) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (activity.fromSource != 2) {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        }
    }

    final LoginActivity activity;
}
