/*
 * Maps sensor orientation degrees to the activity's needRotate flag. The ranges 0–45, 315 and up,
 * and 135–225 set it true, and the two side ranges set it false.
 */
package com.zentavex.study.mycamera;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener {
	final MyCameraActivity activity;
	
	OrientationListener(MyCameraActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
    public void onOrientationChanged(int orientation) {
		if ((orientation >= 0) && (orientation <= 45) || 
				(orientation >= 315)) { // 纵屏
			activity.needRotate = true;
			Log.i("study_camera", "纵屏");
		} else if ((orientation > 45) && (orientation < 135) 
				|| (orientation > 225) && (orientation < 315)) { // 横屏
			activity.needRotate = false;
			Log.i("study_camera", "横屏");
		} if ((orientation >= 135) && (orientation <= 225)) { // 反向纵屏（这里与needRotate的反应保持一致，没有判断出正反）
			activity.needRotate = true; 
			Log.i("study_camera", "纵屏");
		}  
	}
}
