/*
 * Adapts Baidu's geocoder result listener to LocationHelper.GeoCodeListener, passing both forward
 * and reverse geocode results straight on to the given callback.
 */
package com.zentavex.study.common.manager;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCoderReceiver implements OnGetGeoCoderResultListener {
	final LocationHelper helper;
	final LocationHelper.GeoCodeListener callback;
	
	GeoCoderReceiver(LocationHelper helper, LocationHelper.GeoCodeListener callback) {
		this.helper = helper;
		this.callback = callback;
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		callback.onGetReverseGeoCodeResult(result);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		callback.onGetGeoCodeResult(result);
	}

}
