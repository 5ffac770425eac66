/*
 * Serializable location sent along with questions. It is built either from a Baidu BDLocation fix
 * or from a User's stored province and city, and addToHashMap writes it into request parameters.
 * Neither constructor sets businessCircle. The User path leaves detailed_address null and both
 * coordinates at 0.0, so callers cannot tell a missing fix from a real position at 0,0.
 */
package com.zentavex.study.model;

import java.io.Serializable;
import java.util.HashMap;

import com.baidu.location.BDLocation;
import com.zentavex.study.ParamKeys;

/**
 * 提问时带上的位置
 */
public class MyLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	// 省份
	private String province;
	// 城市
	private String city;
	// 商圈（地点名称）
	private String businessCircle;
	// 详细地址
	private String detailed_address;
	// 纬度
	private double latitude;
	// 经度
	private double longitude;

	public MyLocation() {
	}

	/**
	 * 定位结果
	 */
	public MyLocation(BDLocation location) {
		this.province = location.getProvince();
		this.city = location.getCity();
		this.detailed_address = location.getAddrStr();
		this.latitude = location.getLatitude();
		this.longitude = location.getLongitude();
	}

	/**
	 * 用户资料里的位置（定位失败时用）
	 */
	public MyLocation(User user) {
		// A null user gives a location whose province and city stay null; addToHashMap then sends
		// both as empty strings.
		if (user != null) {
			this.province = user.getProvince();
			this.city = user.getCity();
		}
	}

	/**
	 * 把省份、城市放进请求参数，没有时为空串
	 */
	public void addToHashMap(HashMap<String, String> params) {
		// Only province and city are sent, and they replace any values already under these keys.
		params.put(ParamKeys.PROVINCE_PARAM, province == null ? "" : province);
		params.put(ParamKeys.CITY_PARAM, city == null ? "" : city);
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBusinessCircle() {
		return businessCircle;
	}

	public void setBusinessCircle(String businessCircle) {
		this.businessCircle = businessCircle;
	}

	public String getDetailed_address() {
		return detailed_address;
	}

	public void setDetailed_address(String detailed_address) {
		this.detailed_address = detailed_address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
