/*
 * Receives Baidu location callbacks for LocationHelper. It counts them in helper.locationFlag and
 * passes on the first fix that has a non-empty address string. The client is stopped and the
 * counter reset either when that fix arrives or when the count reaches 10.
 */
package com.zentavex.study.common.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tools.util.LogUtil;

class LocationClientListener implements BDLocationListener {
	final LocationHelper helper;
	
	LocationClientListener(LocationHelper helper) {
		this.helper = helper;
	}
	
	@Override
    public void onReceiveLocation(BDLocation location) {
    	
    	// 回调次数,第10次时停止定位
    	helper.locationFlag++;
    	
    	LogUtil.d("定位中");
    	// Fixes without an address are skipped, so the callback only gets locations that have one.
    	if (location.getAddrStr() != null && !location.getAddrStr().equals("")) {
    		if (helper.locationCallback != null) {
    			helper.locationCallback.onReceiveLocation(location);
    		}
    		helper.locationClient.stop();
    		// Resetting here also keeps the check below from firing. For example, an address
    		// arriving on callback 10 sets the count to 0 before the check.
    		helper.locationFlag = 0;
    		LogUtil.d("定位结束");
    	}
    	
    	// Ten callbacks with no address stop the client without calling the callback at all.
    	if(helper.locationFlag == 10) {
    		helper.locationClient.stop();
    		helper.locationFlag = 0;
    		LogUtil.d("20秒后定位超时");
    	}
    }
}
