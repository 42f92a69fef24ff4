package com.miremex.library;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats the server's times for lists, detail pages and orders. A time that cannot be read is
 * returned as it is.
 */
public class TimeFormatUtil {

	/**
	 * For list rows: "08:30" today, "03-02 08:30" this year, else "2015-03-02".
	 */
	public static String FormatTime(String time) {
		Date date = DateTimeUtil.parse(time);
		if (date == null) {
			// Null becomes "", and unreadable text is returned unchanged.
			return time == null ? "" : time;
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		Calendar now = Calendar.getInstance();
		// The year is checked first, so the same day of the year in another year is not taken as
		// today.
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			return DateTimeUtil.format(date, "yyyy-MM-dd");
		}
		if (then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
			return DateTimeUtil.format(date, "HH:mm");
		}
		// Future dates within this year also take this form.
		return DateTimeUtil.format(date, "MM-dd HH:mm");
	}

	/**
	 * "2016-03-02T08:30:05.123" becomes "2016-03-02 08:30".
	 */
	public static String FormatTimeWithT(String time) {
		Date date = DateTimeUtil.parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		// A date alone becomes "2016-03-02 00:00".
		return DateTimeUtil.format(date, "yyyy-MM-dd HH:mm");
	}

	/**
	 * The order time to the second: "2016-3-2 8:30:05" becomes "2016-03-02 08:30:05".
	 */
	public static String FormatTimeOrder(String time) {
		Date date = DateTimeUtil.parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		// A date without a time gets "00:00:00".
		return DateTimeUtil.format(date, "yyyy-MM-dd HH:mm:ss");
	}
}
