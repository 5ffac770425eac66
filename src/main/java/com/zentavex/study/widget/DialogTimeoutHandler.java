/*
 * Timeout handler for a loading dialog. Any message cancels the dialog if it is still showing.
 */
package com.zentavex.study.widget;

import android.os.Handler;
import android.os.Message;

class DialogTimeoutHandler extends Handler
{
	final LoadingDialog dialog;
	DialogTimeoutHandler(LoadingDialog loadingDialog)
	{
		this.dialog = loadingDialog;
	}
	public void handleMessage(Message message)
	{
		if (this.dialog.isShowing()){
			this.dialog.cancel();
		}
	}
}
