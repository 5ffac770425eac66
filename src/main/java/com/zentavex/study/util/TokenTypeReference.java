/*
 * Gives fastjson the Token type so that refresh replies parse into Token.
 */
package com.zentavex.study.util;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.Token;

final class TokenTypeReference extends TypeReference<Token> {
}
