/*
 * Static arithmetic helpers that convert doubles through BigDecimal.valueOf, which uses the
 * shortest decimal string, so addMany(0.1, 0.2) gives 0.3.
 */
package com.mitetia.grsds.modules.gsjs;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;

/**
 * 个税计算算术工具：按十进制精确计算，避免double的舍入误差
 */
public class GSsdsjsUtilityCalc {

	/** 除法保留的小数位数 */
	private static final int DIVIDE_SCALE = 10;

	/** 求和 */
	public static double addMany(double... values) {
		// With no arguments the result is 0.0.
		BigDecimal sum = BigDecimal.ZERO;
		for (double value : values) {
			sum = sum.add(BigDecimal.valueOf(value));
		}
		return sum.doubleValue();
	}

	/** 乘法 */
	public static double mul(double v1, double v2) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
	}

	/** 乘法，结果四舍五入保留scale位小数 */
	public static double mul(double v1, double v2, int scale) {
		return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** 除法，除数为0时抛出异常 */
	public static double divide(double v1, double v2) throws TaxBaseBizException {
		// Only an exact zero divisor is rejected; tiny nonzero divisors pass.
		if (v2 == 0.0) {
			throw new TaxBaseBizException("计税时除数为0，请检查录入的数据");
		}
		return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DIVIDE_SCALE, RoundingMode.HALF_UP).doubleValue();
	}

	/** 四舍五入保留两位小数 */
	public static double round(double v) {
		// E.g. round(2.675) gives 2.68, because valueOf sees "2.675" rather than the binary value
		// just below it.
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}
}
