/*
 * Fixes String as the reply type for fastjson by subclassing TypeReference, so the invitation
 * reply data stays a raw string.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class InvitationTypeToken extends TypeReference<String> {
    InvitationTypeToken(InvitationActivity activity) {
        this.activity = activity;
    }

    final InvitationActivity activity;
}
