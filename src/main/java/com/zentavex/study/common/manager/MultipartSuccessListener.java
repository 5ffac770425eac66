/*
 * Parses a multipart upload's JSON reply into ReturnData, reacts to token codes, then hands the
 * result to the callback, with the same steps as SuccessResponseListener but without the URL log.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.android.volley.Response;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.JsonParser;
import com.zentavex.study.widget.TokenConsumeDialog;
import com.tools.util.LogUtil;

import java.lang.reflect.Type;

final class MultipartSuccessListener implements Response.Listener<String> {
	final Type responseType;
	final Context context;
	final ResultCallback listener;

	MultipartSuccessListener(Type responseType, Context context,
			ResultCallback listener) {
		this.responseType = responseType;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {

		LogUtil.d("----onResponse " + response);
		ReturnData<?> result;
		// With no type the untyped parse is used; RequestSender passes along whatever type its
		// caller gave.
		if (responseType == null) {
			result = JsonParser.parseJson(response);
		} else {
			result = JsonParser.parseJson(response, responseType);
		}
		LogUtil.d("----onResponse " +result.code+" "+result.msg );

		// 401 shows the token dialog held on the application; 402 calls AppUtils2.refreshToken;
		// other codes skip both.
		if(result.code==401|| result.code==402){
            if (result.code == 401) {
            	BaseApplication application = (BaseApplication) context.getApplicationContext();
            		// A dialog is replaced only when none is showing, so a burst of 401 replies
            		// ends with a single visible dialog.
            		if(application.tokenConsumeDialog==null || !application.tokenConsumeDialog.isShowing()){
            			application.tokenConsumeDialog =  new TokenConsumeDialog(context);
            		}
            	if(!application.tokenConsumeDialog.isShowing()){
            		application.tokenConsumeDialog.show();            		
            	}
            }else if(result.code==402){
            	AppUtils2.refreshToken(context);
            }
		}
		// Runs for every code, 401 and 402 included, so the caller always receives the result.
		listener.onResponse(result);
	}

}
