/*
 * Completes a tourist login once AppUtils.checkData accepts the reply: it sets the tourist flag,
 * clears the full-login flag, saves the UserDetail and finishes LoginActivity. onStart shows no
 * dialog, while a reply or an error still dismisses loadingDialog.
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

class LoginUserCallback implements ResultCallback<UserDetail> {
    LoginUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String classType) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<UserDetail> data) {
        activity.loadingDialog.dismiss();
        if (AppUtils.checkData(activity.getBaseContext(), data)) {

            // These flags are the reverse of LoginReloginCallback's, and no re-login flag is set
            // for the main screen.
            activity.application.setShareValues(PrefKeys.IS_TOURIST_LOGIN_KEY, true);
            activity.application.setShareValues(PrefKeys.IS_LOGIN_KEY, false);

            activity.saveUserDetail(data.getData());

            // fromSource 1 and 2 both open MainActivity, and any other value returns RESULT_OK to
            // the caller. The activity finishes in all three cases.
            if (activity.fromSource == 1) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else if (activity.fromSource == 2) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else {
                activity.setResult(Activity.RESULT_OK);
            }

            activity.finish();
        }
    }

    final LoginActivity activity;
}
