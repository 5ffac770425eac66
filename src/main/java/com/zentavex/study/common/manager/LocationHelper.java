/*
 * Wraps the Baidu location client and geocoder. initLocation starts periodic high-accuracy fixes,
 * which are delivered to a LocationClientListener built with this helper; stopLocation halts them.
 * initGeoCoder runs one reverse geocode of a coordinate, reporting through a GeoCoderReceiver
 * built with this helper and the given listener, and stopGeoCoder destroys that geocoder.
 */
package com.zentavex.study.common.manager;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tools.util.LogUtil;

public class LocationHelper {
	private Context context;
	private LocationClientOption.LocationMode accuracyMode = LocationClientOption.LocationMode.Hight_Accuracy;
	LocationClient locationClient;
	private LocationClientOption locationOption;
	public interface LocationReceiver{
		public void onReceiveLocation(BDLocation bdl);
	}
	LocationReceiver locationCallback;
	int locationFlag;
	public LocationHelper(Context context){
		this.context = context;
	}
	
	/**
	 * A null cb keeps any earlier callback. Each call creates a new client, and an earlier client
	 * is stopped and its listener unregistered.
	 */
	public void initLocation(LocationReceiver cb){
		if (cb != null) {
			locationCallback = cb;
		}
		locationOption = new LocationClientOption();
		
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
		locationClient = new LocationClient(context);
		locationOption.setLocationMode(accuracyMode);
		// Coordinates are requested in the gcj02 system, with a fix every 2000 ms and an address
		// attached to each result.
		locationOption.setCoorType("gcj02");
		locationOption.setScanSpan(2000);
		locationOption.setIsNeedAddress(true);
		locationClient.setLocOption(locationOption);
		locationClient.registerLocationListener(locationListener);  //注册监听函数
		locationClient.start();
		LogUtil.d("开始定位");
	}
	
	public void stopLocation() {
		if (locationClient != null) {
			// Only stops the client; it keeps its registered listener, and a later initLocation
			// replaces the client with a new one.
			locationClient.stop();
		}
	}
	/**
	 * 监听函数
	 */
	private BDLocationListener locationListener = new LocationClientListener(this);

	private GeoCoder geoCoder = null;

	/**
	 * 通过经纬度获取地址
	 * 
	 * @param l
	 *            回调侦听
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 */
	public void initGeoCoder(GeoCodeListener l, double longitude,
			double latitude) {
		// Each call creates a new GeoCoder and replaces the field, so stopGeoCoder destroys only
		// the most recent one.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new GeoCoderReceiver(this, l));
		// LatLng takes latitude first, the reverse of this method's parameter order.
		LatLng latLng = new LatLng(latitude, longitude);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	public void stopGeoCoder() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
	}

	public interface GeoCodeListener {
		/**
		 * 获取地理编码结果
		 */
		void onGetGeoCodeResult(final GeoCodeResult res);

		/**
		 * 获取反向地理编码结果
		 */
		void onGetReverseGeoCodeResult(final ReverseGeoCodeResult res);
	}
}
