/*
 * A loose collection of static helpers used across screens: a blocking HTTP lookup, fixed Chinese
 * notice dialogs and Toasts, text, Base64 and URL encoding, bitmap scaling and recycling,
 * epoch-second date formatting, and task and memory checks through ActivityManager. The methods
 * share no state except weekNames, a lazily built day-name table used only by getWeekByTime.
 */
package com.zentavex.study.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zentavex.study.model.ExamQuestion;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MiscUtils {

	/**
	 * Runs a blocking GET on a fixed lookup endpoint with orgUrl appended as-is to the query, so
	 * it must run off the main thread, where Android forbids network calls. Returns the response
	 * body only for status 200 with an entity; any other status, and any exception, gives null.
	 */
	public static String getLowUrl(String orgUrl) {
		String path = "http://oeeee.cc/api.ashx?url=" + orgUrl;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse rsp = client.execute(new HttpGet(path));
			if (rsp.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = rsp.getEntity();
				if (entity != null) {
					return EntityUtils.toString(entity);
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Shows a modal notice with a fixed title, message and one confirm button; the null listener
	 * means the button only dismisses the dialog. showNoSearchDialog differs only in its message.
	 */
	public static void showNoDataDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("暂无数据");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	public static void showNoSearchDialog(Context context){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("此知识点的题目不存在");
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}
	public static void showText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showText(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True for a null EditText or for text that is empty after trimming, so "  " counts as empty.
	 */
	public static boolean isEmptyEt(EditText et) {
		return et == null
				|| "".equals(et.getText().toString().trim());
	}

	public static boolean isNullArr(String[] strArr) {
		return strArr == null || strArr.length == 0;
	}

	/**
	 * Shallow copy into a new HashMap: values are shared with the source, and a null sourceMap
	 * throws NullPointerException.
	 */
	public static Map<String, Object> cloneMap(Map<String, Object> sourceMap) {
		Map<String, Object> clone = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : sourceMap.entrySet()) {
			clone.put(entry.getKey(), entry.getValue());
		}
		return clone;
	}

	/**
	 * True when PackageManager knows the package; the NameNotFoundException thrown for an
	 * uninstalled package becomes false.
	 */
	public static boolean containsApp(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	public static String decodeStringGBK(String initString) {
		// Base64-decodes, then reads the bytes as GBK. Malformed Base64 makes Base64.decode throw
		// IllegalArgumentException, and an unsupported charset leaves the original input as the
		// result.
		byte[] data = Base64.decode(initString, Base64.DEFAULT);
		String retString = initString;
		try {
			retString = new String(data, "gbk");
		} catch (UnsupportedEncodingException e) {
		}
		return retString;
	}

	@SuppressWarnings("deprecation")
	public static String encodeString(String string) {
		String encodedString = string;
		try {
			// Form encoding, so spaces become "+"; the input is returned unchanged if UTF-8 is
			// reported unsupported.
			encodedString = URLEncoder.encode(string, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return encodedString;
	}
	
	public static String encodeUri(String uri) {
		String encodedString = uri;
		try {
			encodedString = URLEncoder.encode(uri, "utf-8").replace("%2F", "/").replace("%3A", ":");
		} catch (UnsupportedEncodingException e) {
		}
		return encodedString;
	}

	public static String parseTime(String time){
		String fmtTime = "";
		// time is a whole number of seconds; a non-numeric string throws NumberFormatException.
		int duration = Integer.parseInt(time);
		// The hour field is always "00" and minutes are taken modulo 60; e.g. "125" gives ss 5, mm
		// 2 and "00:02:05".
		int ss = duration % 60;
		int mm = duration / 60;
		mm = mm % 60;
		String minutes = mm + "";
		if (mm < 10) {
			minutes = "0" + minutes;
		}
		String seconds = ss + "";
		if (ss < 10) {
			seconds = "0" + seconds;
		}
		fmtTime = "00" + ":" + minutes + ":" + seconds;
		return fmtTime;
	}
	
	@SuppressWarnings("deprecation")
	public static String decodeStringUTF8(String initString) {
		// Same steps as decodeStringGBK, but reads the decoded bytes as UTF-8.
		byte[] data = Base64.decode(initString, Base64.DEFAULT);
		String retString = initString;
		try {
			retString = new String(data, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return retString;
	}

	public static Bitmap getScaledBitmap(Bitmap initBitmap, int scaledWidth) {
		int initWidth = initBitmap.getWidth();
		// Height keeps the aspect ratio: a 400x300 bitmap scaled to width 200 gets round(300 / 400
		// * 200) = 150.
		int scaledHeight = Math
				.round((float) initBitmap.getHeight() / initWidth * scaledWidth);
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(initBitmap,
				scaledWidth, scaledHeight, false);
		// The source bitmap is recycled unless it is the one returned, so callers must not use it afterwards.
		if (scaledBitmap != initBitmap) {
			initBitmap.recycle();
		}
		return scaledBitmap;
	}

	@SuppressWarnings("deprecation")
	public static void setTextDrawableLeft(Context context, int res, TextView tv) {
		if (res != 0) {
			Drawable leftDrawable = context.getResources().getDrawable(res);
			// setCompoundDrawables draws using the drawable's own bounds, so they are set to its
			// minimum size first; res 0 instead clears all four compound drawables.
			leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
					leftDrawable.getMinimumHeight());
			tv.setCompoundDrawables(leftDrawable, null, null, null);
		} else {
			tv.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * Only null and "" count as null here; " " does not, unlike isEmptyEt, which trims.
	 */
	public static boolean isNull(String catalogTitle) {
		return null == catalogTitle || "".equals(catalogTitle);
	}

	public static ExamQuestion getNewExamQuestion() {
		ExamQuestion q = new ExamQuestion();
		q.setId(-1);
		return q;
	}

	/**
	 * Null-tolerant recycle; the bitmap must not be drawn afterwards.
	 */
	public static void recyleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	/**
	 * Day-of-week names keyed 1 to 7, built on the first getWeekByTime call and kept for the life
	 * of the process.
	 */
	private static HashMap<Integer, String> weekNames;

	/**
	 * The date helpers below take seconds since the epoch, multiply by 1000 for milliseconds and
	 * format in the default time zone; in UTC, getMDDate(86400) gives "01-02".
	 */
	public static String getMonthDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("M");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}
	
	public static String getMDDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}
	
	public static String getMDHSDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}

	public static String getYMDSDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}
	
	public static String getYMDSDatePoint(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}
	
	public static String getYMDSDateLine(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}
	
	public static String getMDSDate(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		Date date = new Date();
		date.setTime(time * 1000);
		return sdf.format(date);
	}

	public static String getWeekByTime(long time) {
		if (weekNames == null) {
			// Calendar.DAY_OF_WEEK starts with Sunday = 1
			weekNames = new HashMap<Integer, String>();
			weekNames.put(1, "星期日");
			weekNames.put(2, "星期一");
			weekNames.put(3, "星期二");
			weekNames.put(4, "星期三");
			weekNames.put(5, "星期四");
			weekNames.put(6, "星期五");
			weekNames.put(7, "星期六");
		}
		Calendar c = Calendar.getInstance();
		// Same seconds-to-milliseconds step as the date helpers; time 0 falls on a Thursday in
		// UTC, so DAY_OF_WEEK is 5 and the result is 星期四.
		c.setTimeInMillis(time * 1000);
		int week = c.get(Calendar.DAY_OF_WEEK);
		return weekNames.get(week);
	}

	public static boolean isTopActivity(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
		// An empty task list yields false rather than an exception.
		if (runningTasks.size() > 0) {
			String packageName = runningTasks.get(0).topActivity
					.getPackageName();
			// Like AppUtils.isRunningForeground, this compares against the real package name.
			if (AppUtils.getAppPackage(context).equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断系统可用内存是否不少于1MB
	 */
	public static boolean availMemoryHave(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		// availMem is in bytes, so integer division by 1024 gives whole KB: 1048575 bytes is 1023
		// KB and returns false, while 1048576 bytes is 1024 KB and returns true.
		am.getMemoryInfo(info);
		// 判断系统内存
		if (info.availMem / 1024 < 1024)
			return false;
		return true;
	}

}
