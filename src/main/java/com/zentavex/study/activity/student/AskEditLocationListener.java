/*
 * Adapts LocationHelper's callback by forwarding each received Baidu location to the activity.
 */
package com.zentavex.study.activity.student;

import com.baidu.location.BDLocation;
import com.zentavex.study.common.manager.LocationHelper;

class AskEditLocationListener implements LocationHelper.LocationReceiver {
	private final AskEditActivity activity;

	AskEditLocationListener(AskEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.onLocationReceived(location);
	}

}
