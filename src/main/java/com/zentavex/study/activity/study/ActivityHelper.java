/*
 * Static helper with one call, used by the course activities once their title bar exists.
 */
package com.zentavex.study.activity.study;

import com.zentavex.study.activity.BaseActivity;

/**
 * Title bar wiring shared by the course screens.
 */
class ActivityHelper {

	/**
	 * Binds the title bar set up by initTitleBar to its activity, so the left button goes back.
	 */
	static void link(BaseActivity activity) {
		activity.titleBar.link(activity);
	}
}
