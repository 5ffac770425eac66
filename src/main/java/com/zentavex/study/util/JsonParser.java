/*
 * Parses a server reply into ReturnData. Code and msg come from the top level. The required result
 * object is then either unwrapped to its lists value, with total also read, or used whole, and
 * fastjson converts that text to the requested type.
 */
package com.zentavex.study.util;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.model.ReturnData;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	public static <T> ReturnData<T> parseJson(String responseStr) {
		return parseJson(responseStr, new ReturnDataTypeToken<T>().getType());
	}
	
	public static <T> ReturnData<T> parseJson(String responseStr,Type type) {
		ReturnData<T> rt = new ReturnData<T>();
		try {
			JSONObject obj = new JSONObject(responseStr);
			rt.setCode(obj.optInt(PrefKeys.ERROR_NO_KEY));
			rt.setMsg(obj.optString(PrefKeys.ERROR_MSG_KEY));
			JSONObject resultObj = obj.getJSONObject(PrefKeys.RESULT_KEY);
			String jsonData;
			if (resultObj.has("lists")) {
				rt.setTotal(resultObj.optInt(PrefKeys.TOTAL_KEY));
				jsonData = resultObj.getString("lists");
			} else {
				jsonData = resultObj.toString();
			}

			if (null != jsonData && jsonData.length() > 0) {
				rt.setData(com.alibaba.fastjson.JSONObject.parseObject(jsonData, type));
			}
		} catch (JSONException e) {
			// A JSONException, such as a missing result object, is only printed; the partly filled
			// ReturnData is returned with null data.
			e.printStackTrace();
		}
		return rt;
	}
}
