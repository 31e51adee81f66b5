/*
 * Checks fields of a declaration detail row. Two tests scan a string by code point for Han
 * characters: one looks for any outside the basic range, the other requires only Han characters or
 * the middle dot. The two validate methods apply a weighted length limit and a character-exclusion
 * pattern, and throw an Exception whose message is the caller's label plus the reason.
 */
package com.mitetia.grsds.ui.sbxx;

import java.util.regex.Pattern;

/**
 * 申报明细字段校验
 */
public class GrsdsSbmxValidateUtil {

	/** 禁用的特殊字符 */
	private static final Pattern NO_SPECIAL = Pattern.compile("[^~?!@#$%^&*\\\\/\\<>}{\\[\\]+=;:|\"\uff5e\uff40\uff0a\ufe3f\uff01\uff20\uff06\uff03\uffe5\uff05\u2026\u2014\u00d7\uff0d\uff3f\uff0b\uff1d\uff3b\uff3d\uff5b\uff5d\u3010\u3011\uff5c\uff3c\uff1a\uff1b\u201c\u300a\u300b\u3002\uff1f\uff0f]+");

	/**
	 * 是否含生僻字：常用汉字区（\u4e00-\u9fa5）以外的汉字，如扩展A区、扩展B区以后的字
	 */
	public static boolean isChinese_spz(String value) {
		if (value == null) {
			return false;
		}
		// Steps by code point rather than by char, so a supplementary character made of a
		// surrogate pair is tested once as a whole; for example U+20000 is HAN and above 0x9fa5,
		// so the result is true.
		for (int i = 0; i < value.length();) {
			int cp = value.codePointAt(i);
			if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN && (cp < 0x4e00 || cp > 0x9fa5)) {
				return true;
			}
			i += Character.charCount(cp);
		}
		return false;
	}

	/**
	 * 是否只由汉字（含生僻字）和“·”组成
	 */
	public static boolean isChinese(String value) {
		if (value == null || value.length() == 0) {
			return false;
		}
		for (int i = 0; i < value.length();) {
			int cp = value.codePointAt(i);
			// The middle dot may appear anywhere and any number of times; a single non-Han code
			// point makes the result false.
			if (cp != '\u00b7' && Character.UnicodeScript.of(cp) != Character.UnicodeScript.HAN) {
				return false;
			}
			i += Character.charCount(cp);
		}
		return true;
	}

	/**
	 * 姓名验证：不超过75个字符（汉字按3个计），不含特殊字符
	 */
	public static void validateZywxm(String value, String exMsg) throws Exception {
		// value must be non-null; length is checked first, so an overlong value reports the length
		// message even if it also contains excluded characters.
		if (strRealLength(value) > 75) {
			throw new Exception(exMsg + "不能超过75个字符");
		}
		// matches() needs the whole value to be one or more characters outside the pattern's
		// class, so an empty value also fails here.
		if (!NO_SPECIAL.matcher(value).matches()) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}

	/**
	 * 证件号码验证：不超过20个字符（汉字按3个计），不含特殊字符
	 */
	public static void validateSfzhm(String value, String exMsg) throws Exception {
		if (strRealLength(value) > 20) {
			throw new Exception(exMsg + "不能超过20个字符");
		}
		if (!NO_SPECIAL.matcher(value).matches()) {
			throw new Exception(exMsg + "不能包含特殊字符");
		}
	}

	/** 字符串实际长度，编码大于255的字符按3个计 */
	private static int strRealLength(String value) {
		int n = 0;
		for (char c : value.toCharArray()) {
			// Weight is per UTF-16 char, e.g. "张三A" gives 3+3+1 = 7, and a surrogate pair counts 6
			// because both halves are above 255.
			n += c > 255 ? 3 : 1;
		}
		return n;
	}
}
