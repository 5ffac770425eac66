/*
 * Captures the generic type String as a fastjson TypeReference and holds the nickname activity
 * that creates it.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class AlterNicknameTypeReference extends TypeReference<String> {
    final AlterNicknameActivity activity;

    AlterNicknameTypeReference(AlterNicknameActivity activity) {
        super();
        this.activity = activity;
    }
}
