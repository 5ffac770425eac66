/*
 * Subclasses fastjson's TypeReference so ArrayList<AccountDetail> survives erasure when the
 * account list response is parsed.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AccountDetail;

import java.util.ArrayList;

class MallAccountListTypeReference extends TypeReference<ArrayList<AccountDetail>> {

    final MallAccountListActivity activity;

    MallAccountListTypeReference(MallAccountListActivity activity) {
        this.activity = activity;
    }
}
