/*
 * Derives a period's date bounds from one yyyyMM string and keeps them in static fields: first and
 * last day of the month (stored twice) and first and last day of its year. loadVariable must run
 * before the date getters return anything but null.
 */
package com.mitetia.grsds.common;

import java.util.Calendar;
import java.util.Date;

import com.mitetia.grsds.util.DateUtil;

/**
 * 本次申报所得期间的模板变量（静态）：所得期间及所得期、收入所属期、年度收入所属期的起止日期
 */
public class GrsdsSbTemplateVariable {

	/** 所得期间 yyyyMM（特定行业年度申报时为 yyyy） */
	private static String nsqj;
	/** 所得期起止：所得期间当月第一天、最后一天 */
	private static Date sdqq;
	private static Date sdqz;
	/** 收入所属期起止：与所得期同月 */
	private static Date srssqq;
	private static Date srssqz;
	/** 年度收入所属期起止：所得期间所在年度的1月1日、12月31日 */
	private static Date srndssqq;
	private static Date srndssqz;

	/**
	 * 按所得期间加载各日期
	 * @param nsqj 所得期间 yyyyMM
	 */
	public static void loadVariable(String nsqj) {
		GrsdsSbTemplateVariable.nsqj = nsqj;
		Calendar ca = Calendar.getInstance();
		ca.clear();
		ca.setTime(DateUtil.toDate(nsqj, "yyyyMM"));
		sdqq = ca.getTime();
		// The same calendar moves to the month's last day, e.g. "201602" gives 2016-02-01 and
		// 2016-02-29.
		ca.set(Calendar.DATE, ca.getActualMaximum(Calendar.DATE));
		sdqz = ca.getTime();
		srssqq = sdqq;
		srssqz = sdqz;
		// Month is set before day, so the day applies within January and then December of the same
		// year.
		ca.set(Calendar.MONTH, Calendar.JANUARY);
		ca.set(Calendar.DATE, 1);
		srndssqq = ca.getTime();
		ca.set(Calendar.MONTH, Calendar.DECEMBER);
		ca.set(Calendar.DATE, 31);
		srndssqz = ca.getTime();
	}

	public static String getNsqj() {
		return nsqj;
	}

	/**
	 * Changes only the period string; the dates keep their values from the last loadVariable.
	 */
	public static void setNsqj(String nsqj) {
		GrsdsSbTemplateVariable.nsqj = nsqj;
	}

	public static Date getSdqq() {
		return sdqq;
	}

	public static Date getSdqz() {
		return sdqz;
	}

	public static Date getSrssqq() {
		return srssqq;
	}

	public static Date getSrssqz() {
		return srssqz;
	}

	public static Date getSrndssqq() {
		return srndssqq;
	}

	public static Date getSrndssqz() {
		return srndssqz;
	}
}
