/*
 * Runs the search screen's search when the keyboard sends IME_ACTION_SEND or an Enter key event
 * arrives.
 */
package com.zentavex.study.activity.study;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
		// event can be null for editor actions, so it is checked before its key code is read.
		// Returning true consumes the action; false leaves it to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.startSearch();
			return true;
		}
		return false;
	}
}
