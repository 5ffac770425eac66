// Stand-in for the Baidu map SDK's point of interest; tests fill the fields for GeoCoder.setTestPoiList.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
	public String name;
	public String address;
	public LatLng location;
}
