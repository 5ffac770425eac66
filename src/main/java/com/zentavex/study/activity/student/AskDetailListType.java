/*
 * Captures List<AskDetail> as a fastjson TypeReference, so getType() can hand the full generic
 * type to the request parser.
 */
package com.zentavex.study.activity.student;

import com.zentavex.study.model.AskDetail;

import java.util.List;

class AskDetailListType extends com.alibaba.fastjson.TypeReference<List<AskDetail>>
{
    AskDetailListType (MyAskFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    final MyAskFragment fragment;
}
