/*
 * Converts between doubles and text, rounding to two decimals half up and parsing leniently with 0
 * as fallback.
 */
package com.mitetia.grsds.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * 数字工具
 */
public class NumberUtil {

	/** 保留两位小数的文本 */
	public static String doubleToStr(double d) {
		// Going through String.valueOf keeps 2.675 as written, so it rounds to 2.68.
		return new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** 空串或非数字时为 0 */
	public static double strToDouble(String s) {
		try {
			return StringUtils.isBlank(s) ? 0 : Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
