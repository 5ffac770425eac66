/*
 * Carries UserDetail as a fastjson TypeReference. AvatarUploadHandler builds one per message and
 * hands its getType() to the JSON parser.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class AvatarUploadTypeReference extends TypeReference<UserDetail> {
    final AvatarUploadHandler handler;

    AvatarUploadTypeReference(AvatarUploadHandler handler) {
        super();
        this.handler = handler;
    }
}
