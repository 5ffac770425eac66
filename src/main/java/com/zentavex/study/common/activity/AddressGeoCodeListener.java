/*
 * Takes the reverse-geocode result from LocationHelper and shows its POIs in AddressActivity;
 * forward geocode results are ignored.
 */
package com.zentavex.study.common.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zentavex.study.common.manager.LocationHelper;

class AddressGeoCodeListener implements LocationHelper.GeoCodeListener {
	final AddressActivity activity;
	
	AddressGeoCodeListener(AddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Also stored on the activity, because onItemClick reads poiList by row position.
		activity.poiList = result.getPoiList();
		activity.adapter.refresh(activity.poiList);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}
}
