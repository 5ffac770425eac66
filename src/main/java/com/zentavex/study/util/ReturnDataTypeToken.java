/*
 * Captures ReturnData<T> as a fastjson TypeReference type for JsonParser's one-argument parseJson.
 */
package com.zentavex.study.util;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.ReturnData;

final class ReturnDataTypeToken<T> extends TypeReference<ReturnData<T>>{}
