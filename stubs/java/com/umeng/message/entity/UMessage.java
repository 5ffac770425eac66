// Stand-in for the Umeng push SDK's message: reads the fields the app uses from the message JSON.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 推送消息：{"body": {title, text, ticker, after_open, activity}, "extra": {...}}；
 * 没有 "body" 时从顶层读取，没有 "extra" 时 extra 为 null。
 */
public class UMessage {
	public String title;
	public String text;
	public String ticker;
	public String after_open;
	public String activity;
	public Map<String, String> extra;

	public UMessage(JSONObject json) throws JSONException {
		JSONObject body = json.optJSONObject("body");
		if (body == null) {
			body = json;
		}
		title = body.optString("title", null);
		text = body.optString("text", null);
		ticker = body.optString("ticker", null);
		after_open = body.optString("after_open", null);
		activity = body.optString("activity", null);
		JSONObject ex = json.optJSONObject("extra");
		if (ex != null) {
			extra = new HashMap<String, String>();
			Iterator<String> keys = ex.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, ex.getString(key));
			}
		}
	}
}
