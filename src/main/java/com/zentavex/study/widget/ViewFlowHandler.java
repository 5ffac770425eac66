/*
 * Turns timer messages into calls on the one ViewFlow it was built with, on the thread whose
 * looper delivers them.
 */
package com.zentavex.study.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Timers of the view flow: NEXT is one tick of automatic switching, FINISH_SNAP ends a switch
 * animation that no drawing has finished.
 */
class ViewFlowHandler extends Handler {
	static final int NEXT = 0;
	static final int FINISH_SNAP = 1;
	final ViewFlow viewFlow;

	ViewFlowHandler(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == FINISH_SNAP) {
			viewFlow.finishSnap();
		} else {
			// Every what value but FINISH_SNAP, not only NEXT, advances the flow.
			viewFlow.flowNext();
		}
	}
}
