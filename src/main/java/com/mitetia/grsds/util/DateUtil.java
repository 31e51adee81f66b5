/*
 * Formats and parses dates with SimpleDateFormat, defaulting to yyyy-MM-dd, and derives day
 * counts, month bounds and month differences from them. Every format or parse call builds a new
 * formatter; formatting null gives an empty string, and parsing null or unparsable text gives
 * null.
 */
package com.mitetia.grsds.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具，默认格式 yyyy-MM-dd
 */
public class DateUtil {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

	public static DateFormat dateFormat_ = new SimpleDateFormat("yyyy年MM月dd日");

	public static String format(Date date) {
		return format(date, DEFAULT_PATTERN);
	}

	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** 解析失败时返回 null */
	public static Date toDate(String s) {
		return toDate(s, DEFAULT_PATTERN);
	}

	public static Date toDate(String s, String pattern) {
		try {
			return s == null ? null : new SimpleDateFormat(pattern).parse(s);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String getThisYear(Date date) {
		return format(date, "yyyy");
	}

	/** 逾期天数 = 当前日期 - 申报期限（均为 yyyy-MM-dd），大于 0 为逾期 */
	public static int getYqsj(String zqrq, String dqrq) {
		// Both dates parse to midnight, so dividing the millisecond gap by one day's milliseconds
		// gives whole days, e.g. deadline 2017-06-15 and current date 2017-06-18 give 3.
		return (int) ((toDate(dqrq).getTime() - toDate(zqrq).getTime()) / (24L * 3600 * 1000));
	}

	public static String getLastDayOfMonth(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// getActualMaximum gives the month's real length, so a date in February 2016 yields
		// 2016-02-29.
		c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
		return format(c.getTime());
	}

	public static String getMonthStartTime(Date date) {
		return format(date, "yyyy-MM") + "-01";
	}

	/** 两个日期之间相隔的月数 */
	public static int getMonthBetweenTwoDate(Date from, Date to) {
		Calendar a = Calendar.getInstance();
		a.setTime(from);
		Calendar b = Calendar.getInstance();
		b.setTime(to);
		// Only year and month count, not days: 2017-01-31 to 2017-02-01 gives 1, and a to earlier
		// than from gives a negative result.
		return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
	}
}
