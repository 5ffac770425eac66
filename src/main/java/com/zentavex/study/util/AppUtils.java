/*
 * Turns parsed server replies (ReturnData) into go/no-go decisions for screens, and reads device
 * and package details. The three checkData overloads share one failure path: any code other than
 * 200 shows the server message as a long Toast, or the loading_fail string when the message is
 * null, and returns false. Two of the overloads also drive a NetWorkFrameLayout's no-data and
 * reset states. The remaining methods query Android system services and PackageManager, and return
 * null where a lookup throws.
 */
package com.zentavex.study.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.widget.NetWorkFrameLayout;

import java.util.ArrayList;

public class AppUtils {
	
	/**
	 * Paged variant: the empty check runs only on the first page (pageIndex 1 or less) and only
	 * when a layout is given, so for pageIndex 2 an empty list still returns true. Only an
	 * ArrayList is tested for emptiness, so an empty collection of another type counts as data.
	 */
	public static <T> boolean checkData(Context context,ReturnData<T> data,NetWorkFrameLayout networkDataLayout,int pageIndex){
		if(data.code!=200){
			Toast.makeText(context, data.msg==null?context.getResources().getString(R.string.loading_fail):data.msg, Toast.LENGTH_LONG).show();
			return false;
		}
		if(pageIndex<=1&&networkDataLayout!=null){
			T t = data.getData();
			if(t==null || (t instanceof ArrayList && ((ArrayList)t).isEmpty())){
				networkDataLayout.showNoDataView();
				return false;
			}
		}
		return true;
	}
	/**
	 * Timestamp variant: ts 0 marks a first load, so null or empty data shows the layout's no-data
	 * view; any other ts marks a later load and shows a short no_more_data Toast instead. Both
	 * cases return false, and non-empty data resets the layout before returning true.
	 */
	public static <T> boolean checkData(Context context,ReturnData<T> data,NetWorkFrameLayout networkDataLayout,long ts){
		if(data.code!=200){
			Toast.makeText(context, data.msg==null?context.getResources().getString(R.string.loading_fail):data.msg, Toast.LENGTH_LONG).show();
			return false;
		}
		T t = data.getData();
		if(t==null || (t instanceof ArrayList && ((ArrayList)t).isEmpty())){
			if(ts==0){
				if(networkDataLayout!=null) networkDataLayout.showNoDataView();
			}else if(ts!=0){
				Toast.makeText(context, context.getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
			}
			return false;
		} else {
			if(networkDataLayout!=null) networkDataLayout.reset();
		}
		return true;
	}
	/**
	 * Variant with no layout: returns true only for code 200 with non-null data, so an empty list
	 * still returns true.
	 */
	public static <T> boolean checkData(Context context,ReturnData<T> data){
		if(data.code!=200){
			Toast.makeText(context, data.msg==null?context.getResources().getString(R.string.loading_fail):data.msg, Toast.LENGTH_LONG).show();
			return false;
		}
		return data.getData() !=null ;	
	}
	
	/**
	 * Joins the default display's pixel width and height with a colon, e.g. "1080:1920".
	 */
	public static String getDisplays(Context context){
		WindowManager w = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		d.getMetrics(metrics);
		int screenWidth=metrics.widthPixels; 
		int screenHeight=metrics.heightPixels;
		return ""+screenWidth+":"+screenHeight;
	}
	
	/**
	 * 获取手机IMEI号
	 */
	public static String getIMEI(Context context){
		// Null when the telephony service is unavailable, otherwise whatever getDeviceId returns.
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm!=null?
				tm.getDeviceId():null;
	}
	
	/**
	 * 获取系统版本号
	 */
	public static String getSysVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	
	/**
	 * versionName of this app's own package; null if the lookup throws.
	 */
	public static String getVersion(Context context){
		String version = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * Not the Android package name: joins the grade and subject string resources in that order,
	 * and returns null if reading either one throws.
	 */
	public static String getPackage(Context context){
		String packageApp = null;
		try {
			packageApp = context.getResources().getString(R.string.grade)
					+context.getResources().getString(R.string.subject);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageApp;
	}
	
	/**
	 * Android package name from PackageManager, used by isRunningForeground and
	 * MiscUtils.isTopActivity; null if the lookup throws.
	 */
	public static String getAppPackage(Context context){
		String packageApp = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			packageApp = pi.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageApp;
	}
	
	/**
	 * 获取设备型号
	 */
	public static String getMobilType(){
		return android.os.Build.MODEL;
	}
	
	/**
	 * 应用是否前台运行
	 */
	public static boolean isRunningForeground(Context context){
		// Only the topmost running task is inspected, via getRunningTasks(1).
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		String currentPkgName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
		// Compares against getAppPackage, the real package name.
		return !TextUtils.isEmpty(currentPkgName)&&currentPkgName.equals(AppUtils.getAppPackage(context));
	}
}
