/*
 * Captures String as the type fastjson parses the transfer reply into.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;

class MallWithdrawalsTypeReference extends TypeReference<String> {
    final MallWithdrawalsActivity activity;

    MallWithdrawalsTypeReference(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }
}
