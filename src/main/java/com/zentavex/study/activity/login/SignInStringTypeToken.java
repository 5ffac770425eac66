/*
 * Subclasses TypeReference to fix String as the reply data type for sign-up requests.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class SignInStringTypeToken extends TypeReference<String> {
    SignInStringTypeToken(SignInActivity activity) {
        this.activity = activity;
    }

    final SignInActivity activity;
}
