/*
 * Auto-close handler for the coin popup. Any message cancels the dialog, but only while it is
 * still showing.
 */
package com.zentavex.study.widget;

import android.os.Handler;
import android.os.Message;

class CoinGainDialogHandler extends Handler
{
	final CoinGainDialog dialog;
	CoinGainDialogHandler(CoinGainDialog coinGainDialog)
	{
		this.dialog = coinGainDialog;
	}
	public void handleMessage(Message message)
	{
		if (this.dialog.isShowing()){
			this.dialog.cancel();
		}
	}
}
