/*
 * Subclasses TypeReference to fix the reply data type as String for the login request.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class LoginTypeToken extends TypeReference<String> {
    LoginTypeToken(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;
}
