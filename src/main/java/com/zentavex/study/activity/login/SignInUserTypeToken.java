/*
 * Captures UserDetail in a TypeReference so the post-registration login reply is deserialized into
 * a UserDetail.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class SignInUserTypeToken extends TypeReference<UserDetail> {
    SignInUserTypeToken(SignInActivity activity) {
        this.activity = activity;
    }

    final SignInActivity activity;
}
