// Stand-in for the Baidu location SDK's location fix. Tests build one with the setters and hand it to
// LocationClient.setTestLocation.
package com.baidu.location;

/**
 * Keeps only the fix type, coordinates and address parts, unlike the Baidu SDK's class, which also
 * carries radius, altitude and more.
 */
public class BDLocation {
	/** 定位成功（测试设置的位置用它） */
	public static final int TypeNetWorkLocation = 161;
	/** 无法定位 */
	public static final int TypeCriteriaException = 62;

	private int locType = TypeCriteriaException;
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String addrStr;

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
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

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}
}
