/*
 * Confirm-button handler for the fragment version of the edit alert. It closes the dialog, then
 * passes the stored operation code to OperateOK on whichever host its saved toString text names.
 * The fragment is tried before the context.
 */
package com.zentavex.study.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.activity.home.HomeFragment;
import com.zentavex.study.activity.study.CourseDetailActivity;

final class ActivityConfirmClickListener implements View.OnClickListener {
	final AlertDialog dialog;
	final String hostName;
	final BaseFragment host;
	final int operateCode;
	final String contextName;
	final Context context;
	
	ActivityConfirmClickListener(AlertDialog alertDialog,String hname,BaseFragment hst, int oprtCode ,String ctxn,Context ctx) {
		this.dialog = alertDialog;
		this.hostName = hname;
		this.host = hst;
		this.operateCode = oprtCode;
		this.contextName = ctxn;
		this.context = ctx;
	}

	public void onClick(View v) {
		this.dialog.cancel();
		// Routing uses substrings of the toString texts captured when the dialog was built, and
		// each cast relies on that match. If neither name matches, the click only closes the
		// dialog.
		if(hostName.contains("HomeFragment"))
		{
			((HomeFragment)host).OperateOK(operateCode);
		}else if(contextName.contains("CourseDetailActivity"))
		{
			((CourseDetailActivity)context).OperateOK(operateCode);
		}
	}
}
