/*
 * Pins String as the fastjson reply type by subclassing TypeReference.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class SignInTypeToken extends TypeReference<String> {
    SignInTypeToken(SignInActivity activity) {
        this.activity = activity;
    }

    final SignInActivity activity;
}
