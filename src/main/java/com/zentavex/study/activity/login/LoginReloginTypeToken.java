/*
 * Captures UserDetail as the TypeReference argument, so fastjson can deserialize the reply data
 * straight into a UserDetail.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class LoginReloginTypeToken extends TypeReference<UserDetail> {
    LoginReloginTypeToken(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
