// Stand-in for the Baidu map SDK's reverse geocoding result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
	private final List<PoiInfo> poiList;

	ReverseGeoCodeResult(List<PoiInfo> poiList) {
		this.poiList = poiList;
	}

	/** 附近的点，没有结果时为 null */
	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
