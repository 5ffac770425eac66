/*
 * Gets the location fix, stores it on AddressActivity, then shows the city and starts the reverse
 * geocode; both of these read the stored fix, so it is set first.
 */
package com.zentavex.study.common.activity;

import com.baidu.location.BDLocation;
import com.zentavex.study.common.manager.LocationHelper;

class AddressLocationListener implements LocationHelper.LocationReceiver {
	final AddressActivity activity;
	
	AddressLocationListener(AddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.location = location;
		
		activity.showCityName();
		activity.geocodeLocation();
	}
}
