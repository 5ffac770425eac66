package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

/**
 * Type token for a String response. The activity field is unused here.
 */
class MallAddAccountTypeReference extends TypeReference<String> {

    final MallAddAccountActivity activity;

    MallAddAccountTypeReference(MallAddAccountActivity activity) {
        this.activity = activity;
    }
}
