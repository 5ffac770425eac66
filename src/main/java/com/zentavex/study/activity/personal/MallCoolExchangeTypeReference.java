/*
 * Subclasses fastjson's TypeReference so ArrayList<MallCoolExchange> is available at runtime when
 * the exchange list response is parsed.
 */
package com.zentavex.study.activity.personal;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.MallCoolExchange;

import java.util.ArrayList;

class MallCoolExchangeTypeReference extends TypeReference<ArrayList<MallCoolExchange>> {

    final MallActivity activity;

    MallCoolExchangeTypeReference(MallActivity activity) {
        this.activity = activity;
    }
}
