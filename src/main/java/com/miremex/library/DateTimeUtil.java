package com.miremex.library;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: today's date, and a time told relative to now.
 */
public class DateTimeUtil {

	/**
	 * The longest pattern comes first because parse ignores trailing text. Tried first,
	 * "yyyy-MM-dd" would read "2016-03-02 08:30" as midnight.
	 */
	private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };

	/**
	 * Today as yyyy-MM-dd.
	 */
	public static String getNowDateOnly() {
		return format(new Date(), "yyyy-MM-dd");
	}

	/**
	 * "刚刚", "5分钟前", "3小时前", "昨天 08:30", "03-02 08:30", or "2015-03-02" for an earlier
	 * year. A time that cannot be read is returned as it is.
	 */
	public static String getFriendly(String time) {
		Date date = parse(time);
		if (date == null) {
			// Null becomes "", and unreadable text is shown unchanged.
			return time == null ? "" : time;
		}
		// A time in the future gives a negative diff, so it shows as "刚刚".
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		if (diff < 60 * 60 * 1000L) {
			// Integer division floors the value, so 119 seconds shows as "1分钟前".
			return diff / (60 * 1000L) + "分钟前";
		}
		// Anything under 24 hours reads as hours, even across midnight. So "昨天" appears only for
		// times 24 or more hours ago that fall on yesterday's date.
		if (diff < 24 * 60 * 60 * 1000L) {
			return diff / (60 * 60 * 1000L) + "小时前";
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar yesterday = Calendar.getInstance();
		// On January 1, yesterday is December 31 of the previous year, so the year must match too.
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
				&& then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
			return "昨天 " + format(date, "HH:mm");
		}
		if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
			return format(date, "MM-dd HH:mm");
		}
		return format(date, "yyyy-MM-dd");
	}

	/**
	 * Reads the server's times: "2016-03-02T08:30:05.123", "2016-03-02 08:30:05", "2016/3/2 8:30"
	 * or a date alone. Null when the text is none of these.
	 */
	static Date parse(String time) {
		if (time == null) {
			return null;
		}
		// "2016/3/2 8:30" becomes "2016-3-2 8:30". The non-lenient patterns still accept
		// single-digit fields.
		String s = time.trim().replace('T', ' ').replace('/', '-');
		// Fractional seconds are cut: ".123" is dropped before matching.
		int dot = s.indexOf('.');
		if (dot > 0) {
			s = s.substring(0, dot);
		}
		for (String pattern : PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			// Non-lenient parsing rejects month 13 or day 32 instead of rolling them over.
			sdf.setLenient(false);
			try {
				return sdf.parse(s);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
