/*
 * Keeps the String result type for fastjson when parsing the feedback submit response.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class FeedbackTypeReference extends TypeReference<String> {

    final FeedbackActivity activity;

    FeedbackTypeReference(FeedbackActivity activity) {
        this.activity = activity;
    }
}
