// Stand-in for the Baidu map SDK's geocoder (a server): a reverse lookup answers on the main thread with no points
// (a null list) unless a test has set them with setTestPoiList.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
	private static List<PoiInfo> testPoiList;

	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	/** 仅供测试：设置之后反向地理编码返回的点；null 恢复为无结果 */
	public static void setTestPoiList(List<PoiInfo> poiList) {
		testPoiList = poiList;
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns void and asks no server, unlike Baidu's reverseGeoCode, which sends a request and
	 * returns whether it was sent.
	 */
	public void reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
				testPoiList == null ? null : new ArrayList<PoiInfo>(testPoiList));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
