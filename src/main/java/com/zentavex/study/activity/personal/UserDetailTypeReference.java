/*
 * Carries UserDetail as a fastjson TypeReference. PersonalFragment.refreshCoins passes its
 * getType() so the coin response parses into ReturnData<UserDetail>.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.UserDetail;

class UserDetailTypeReference extends TypeReference<UserDetail> {
    final PersonalFragment personalFragment;

    UserDetailTypeReference(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }
}
