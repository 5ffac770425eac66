/*
 * Parses the reply to a form request from RequestSender.sendRequest into ReturnData, logs its URL
 * and body, reacts to token codes, then passes the result to the callback.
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

final class SuccessResponseListener implements Response.Listener<String> {
	final Type responseType;
	final String url;
	final Context context;
	final ResultCallback listener ;
	SuccessResponseListener(Type responseType,String url,Context context,ResultCallback listener){
		this.responseType = responseType;
		this.url = url;
		this.context = context;
		this.listener = listener;
	}
	@Override
	public void onResponse(String response) {
		ReturnData<?> result;
		// A null type gives the untyped parse; otherwise the reply is parsed against the caller's
		// type.
		if(responseType==null){
			result = JsonParser.parseJson(response);
		}else{
			result = JsonParser.parseJson(response,responseType);
		}
		LogUtil.d("----onResponse url="+url);
		LogUtil.d("----onResponse ="+response);
		
		// 401 shows the application's TokenConsumeDialog; 402 calls AppUtils2.refreshToken; other
		// codes skip both.
		if(result.code==401|| result.code==402){
            if (result.code == 401) {
            	// The dialog is kept on the application, so every request shares one instance
            	// across screens.
            	BaseApplication application = (BaseApplication) context.getApplicationContext();
        		// A new dialog is created only when none is showing, so repeated 401s do not stack
        		// dialogs.
        		if(application.tokenConsumeDialog==null || !application.tokenConsumeDialog.isShowing()){
        			application.tokenConsumeDialog =  new TokenConsumeDialog(context);
        		}

            	// Shown only if it is not already visible, so a dialog that was kept is not shown
            	// twice.
            	if(!application.tokenConsumeDialog.isShowing()){
            		application.tokenConsumeDialog.show();            		
            	}
            }else if(result.code==402){
            	AppUtils2.refreshToken(context);
            }
		}
		// Reached for every code, so callers still receive a 401 or 402 result and must handle it
		// themselves.
		listener.onResponse(result);
	}
}
