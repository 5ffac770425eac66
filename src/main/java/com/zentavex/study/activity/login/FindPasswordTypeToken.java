/*
 * Subclassing TypeReference<String> keeps the String type argument readable at runtime, so
 * fastjson can target it.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.TypeReference;

class FindPasswordTypeToken extends TypeReference<String> {
    FindPasswordTypeToken(FindPasswordActivity activity) {
        this.activity = activity;
    }

    final FindPasswordActivity activity;
}
