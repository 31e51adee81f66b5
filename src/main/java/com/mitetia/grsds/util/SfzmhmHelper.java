/*
 * Upgrades 15-digit resident ID numbers to 18 digits and validates 18-digit ones. Validation
 * converts first, then checks length, character format, birth date and finally the check character
 * from checkCode, returning the first failing message or an empty string.
 */
package com.mitetia.grsds.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码：15位转18位、18位号码校验
 */
public class SfzmhmHelper {

	/** 前17位的加权因子 */
	private static final int[] WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和模11对应的校验码 */
	private static final char[] CHECK = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 15位号码转为18位：出生年份补“19”，末尾加校验码。不是15位数字时原样返回
	 */
	public static String convertSfzhm(String sfzhm) {
		if (sfzhm == null || !sfzhm.matches("\\d{15}")) {
			return sfzhm;
		}
		// Inserting "19" after the six-digit region code widens the two-digit birth year to four,
		// giving the 17 digits checkCode weighs.
		String s17 = sfzhm.substring(0, 6) + "19" + sfzhm.substring(6);
		return s17 + checkCode(s17);
	}

	/**
	 * 校验号码（15位的按转成的18位校验），返回错误信息，号码正确时返回空串
	 */
	public static String validateSfzhmjy(String sfzhm) {
		sfzhm = convertSfzhm(sfzhm);
		if (sfzhm == null || sfzhm.length() != 18) {
			return "居民身份证号码应为15位或18位";
		}
		if (!sfzhm.matches("\\d{17}[0-9Xx]")) {
			return "居民身份证号码前17位应为数字，最后一位应为数字或X";
		}
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects dates such as 19900230 instead of rolling them into March.
		df.setLenient(false);
		try {
			Date csrq = df.parse(sfzhm.substring(6, 14));
			if (csrq.after(new Date()) || Integer.parseInt(sfzhm.substring(6, 10)) < 1900) {
				return "居民身份证号码中的出生日期不正确";
			}
		} catch (Exception e) {
			return "居民身份证号码中的出生日期不正确";
		}
		// Upper-casing lets a lowercase x match.
		if (Character.toUpperCase(sfzhm.charAt(17)) != checkCode(sfzhm.substring(0, 17))) {
			return "居民身份证号码校验位不正确";
		}
		return "";
	}

	private static char checkCode(String s17) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (s17.charAt(i) - '0') * WEIGHT[i];
		}
		// The weighted sum mod 11 is 0 to 10 and indexes CHECK, e.g. remainder 2 gives X.
		return CHECK[sum % 11];
	}
}
