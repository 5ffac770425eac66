/*
 * Applies a refresh reply: it copies a non-null token's string and expiry into the current user's
 * Token, saves the detail as "userdetail", and updates the application. Errors and start events
 * are ignored.
 */
package com.zentavex.study.util;

import android.content.Context;

import com.android.volley.error.VolleyError;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.Token;
import com.zentavex.study.model.UserDetail;

final class TokenRefreshCallback implements ResultCallback<Token> {


    final BaseApplication app;

    final Context context;

    TokenRefreshCallback(BaseApplication app, Context context) {
        this.app = app;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onStart(String actionUrl) {
    }

    @Override
    public void onResponse(ReturnData<Token> response) {
        Token token = response.getData();
        if (token != null) {
            UserDetail detail = app.getUserDetail();
            // Assumes the application already holds a user detail that has a Token. That existing
            // object is updated in place.
            Token ct = detail.getToken();
            ct.setToken(token.getToken());
            ct.setOver_time(token.getOver_time());
            detail.setToken(ct);
            DataStore.saveData("userdetail", detail, context);
            app.setUserDetail(detail);
            app.setToken(ct);
        }
    }

}
