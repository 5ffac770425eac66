/*
 * Fastjson TypeReference whose captured generic type is UserDetail, built with a TaskActivity that
 * it keeps as a field.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class UserDetailTypeReference2 extends TypeReference<UserDetail> {
    final TaskActivity activity;

    UserDetailTypeReference2(TaskActivity taskActivity) {
        activity = taskActivity;
    }
}
