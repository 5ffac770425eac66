/*
 * Binds UserDetail as the fastjson target type for the tourist login reply through a TypeReference
 * subclass.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class LoginUserTypeToken extends TypeReference<UserDetail> {
    LoginUserTypeToken(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
