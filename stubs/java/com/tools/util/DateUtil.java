// Stand-in for the maker's utility library (com.tools.util.DateUtil): date formatting.
package com.tools.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 毫秒时间按 pattern 格式化 */
	public static String parseDate2Str(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/**
	 * 时间线显示：刚刚、N分钟前、N小时前、昨天 HH:mm、今年内 MM-dd HH:mm，更早 yyyy-MM-dd。
	 * 参数是服务器给的秒数（像毫秒的大数也按毫秒处理）。
	 */
	public static String parseTimelineDate(long time) {
		long millis = time < 100000000000L ? time * 1000L : time;
		long now = System.currentTimeMillis();
		long diff = now - millis;
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			return diff / (60 * 1000L) + "分钟前";
		}
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(now);
		boolean sameDay = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
		if (sameDay) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		Calendar yesterday = (Calendar) today.clone();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
			return "昨天 " + parseDate2Str(millis, "HH:mm");
		}
		if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
			return parseDate2Str(millis, "MM-dd HH:mm");
		}
		return parseDate2Str(millis, "yyyy-MM-dd");
	}
}
