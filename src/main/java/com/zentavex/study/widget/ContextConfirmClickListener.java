/*
 * Confirm-button handler for the context-only edit alert. It closes the dialog, then hands its
 * operation code to OperateOK when the stored context name contains CourseDetailActivity.
 * Otherwise closing is all it does.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.zentavex.study.activity.study.CourseDetailActivity;

final class ContextConfirmClickListener implements View.OnClickListener {
	
	final AlertDialog dialog;
	final String contextName;
	final Context context;
	final int operateCode;
	
	ContextConfirmClickListener(AlertDialog alertDialog,String ctxn,Context ctx,int oprCode) {
		dialog = alertDialog;
		contextName = ctxn;
		context = ctx;
		operateCode =oprCode;
	}

	public void onClick(View v) {
		dialog.cancel();
		if(contextName.contains("CourseDetailActivity"))
		{
			((CourseDetailActivity)context).OperateOK(operateCode);
		}
	}
}
