// Stand-in for the Baidu location SDK's client (a device): each start() reports one location on the main thread,
// a "no fix" location (TypeCriteriaException, no address) unless a test has set one with setTestLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation testLocation;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	/** 仅供测试：设置之后 start() 报告的位置；null 恢复为无法定位 */
	public static void setTestLocation(BDLocation location) {
		testLocation = location;
	}

	/**
	 * Ignores the option, unlike the Baidu SDK, which applies its mode, coordinate type, scan
	 * interval and address setting.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		started = true;
		final BDLocation location = testLocation != null ? testLocation : new BDLocation();
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					if (!started) {
						return;
					}
					l.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
