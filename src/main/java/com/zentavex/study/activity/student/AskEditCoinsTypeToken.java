/*
 * Captures the AskDetailCoins type for fastjson parsing.
 */
package com.zentavex.study.activity.student;

import com.alibaba.fastjson.TypeReference;
import com.zentavex.study.model.AskDetailCoins;

class AskEditCoinsTypeToken extends TypeReference<AskDetailCoins> {
	private final AskEditActivity activity;

	AskEditCoinsTypeToken(AskEditActivity activity) {
		this.activity = activity;
	}
}
