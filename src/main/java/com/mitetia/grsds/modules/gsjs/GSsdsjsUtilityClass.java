/*
 * Shared steps for tax classes working on a GSmxjsVO: zeroing fields, summing deductions, picking
 * rate and quick deduction from bracket tables, and counting the months and years of an income
 * period. Rate lookups write into the row instead of returning values; the period methods throw
 * TaxBaseBizException on missing or reversed dates.
 */
package com.mitetia.grsds.modules.gsjs;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税计算公用方法：清理字段、扣除费用合计、税率表查询、月份数和工作年限
 */
public class GSsdsjsUtilityClass {

	/** 工资薪金所得税率表（含税级距）：级距上限、税率、速算扣除数 */
	private static final double[][] GZXJ_HS = { { 1500, 0.03, 0 }, { 4500, 0.10, 105 }, { 9000, 0.20, 555 },
			{ 35000, 0.25, 1005 }, { 55000, 0.30, 2755 }, { 80000, 0.35, 5505 }, { Double.MAX_VALUE, 0.45, 13505 } };
	/** 工资薪金所得税率表（不含税级距） */
	private static final double[][] GZXJ_BHS = { { 1455, 0.03, 0 }, { 4155, 0.10, 105 }, { 7755, 0.20, 555 },
			{ 27255, 0.25, 1005 }, { 41255, 0.30, 2755 }, { 57505, 0.35, 5505 }, { Double.MAX_VALUE, 0.45, 13505 } };
	/** 劳务报酬所得税率表（含税级距，按应纳税所得额） */
	private static final double[][] LWBC_HS = { { 20000, 0.2, 0 }, { 50000, 0.3, 2000 }, { Double.MAX_VALUE, 0.4, 7000 } };
	/**
	 * 劳务报酬所得税率表（不含税级距，按不含税收入额）：不含税应纳税所得额16000、37000两档
	 * 换算到不含税收入额为21000、49500
	 */
	private static final double[][] LWBC_BHS = { { 21000, 0.2, 0 }, { 49500, 0.3, 2000 }, { Double.MAX_VALUE, 0.4, 7000 } };
	/** 比例税率20% */
	private static final double[][] BLSL = { { Double.MAX_VALUE, 0.2, 0 } };
	/** 税率由录入确定的所得子目（限定税率、核定税率） */
	private static final List<String> LRSL_ZM = Arrays.asList("070012", "070014", "060002", "090203");

	/** 基本养老保险、基本医疗保险、失业保险、住房公积金置0 */
	public static void clearSj(GSmxjsVO mxvo) {
		mxvo.setJbyanglaobxje(0.0);
		mxvo.setJbyiliaobxje(0.0);
		mxvo.setSybxje(0.0);
		mxvo.setZfgjjje(0.0);
	}

	/** 三险一金和财产原值置0 */
	public static void clearSj2(GSmxjsVO mxvo) {
		clearSj(mxvo);
		mxvo.setCcyzje(0.0);
	}

	/** 扣除费用=减除费用+免税收入额+三险一金+年金+准予扣除的捐赠额 */
	public static double calcKcfy2(GSmxjsVO mxvo) {
		return GSsdsjsUtilityCalc.addMany(mxvo.getFdjcfye(), mxvo.getMssre(), mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(),
				mxvo.getSybxje(), mxvo.getZfgjjje(), mxvo.getSqnje(), mxvo.getZykcjze());
	}

	/** 扣除费用=免税收入额+减除费用+准予扣除的捐赠额 */
	public static double calcKcfy6(GSmxjsVO mxvo) {
		return GSsdsjsUtilityCalc.addMany(mxvo.getMssre(), mxvo.getFdjcfye(), mxvo.getZykcjze());
	}

	/** 扣除费用（用于确定减除费用）=免税收入额+允许扣除的税费+其他扣除+年金+商业健康险+投资抵扣 */
	public static double calcKcfy8(GSmxjsVO mxvo) {
		return GSsdsjsUtilityCalc.addMany(mxvo.getMssre(), mxvo.getYxkcfye(), mxvo.getQtje(), mxvo.getSqnje(),
				mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje());
	}

	/** 按含税级距查税率和速算扣除数，写入明细行 */
	public static void calcHsSlAndSskcs(double je, GSmxjsVO mxvo) {
		// Item 0400 uses the labour table; every other item passes the wage table, which lookupSl
		// may still swap for the flat 20% table.
		if ("0400".equals(mxvo.getSdxmdm())) {
			lookupSl(je, LWBC_HS, mxvo);
		} else {
			lookupSl(je, GZXJ_HS, mxvo);
		}
	}

	/** 按不含税级距查税率和速算扣除数，写入明细行 */
	public static void calcBhsSlAndSskcs(double je, GSmxjsVO mxvo) {
		if ("0400".equals(mxvo.getSdxmdm())) {
			lookupSl(je, LWBC_BHS, mxvo);
		} else {
			lookupSl(je, GZXJ_BHS, mxvo);
		}
	}

	/** 工资薪金（01开头）用传入的表，劳务报酬用其表，其余所得20%；录入税率的子目保留录入的税率 */
	private static void lookupSl(double je, double[][] table, GSmxjsVO mxvo) {
		// Listed sub-items keep whatever rate the row already has; only the quick deduction is
		// reset to 0.
		if (LRSL_ZM.contains(mxvo.getSdxmzmdm())) {
			mxvo.setSskcsje(0.0);
			return;
		}
		// A null item, or one that neither starts with 01 nor equals 0400, falls to the flat 20%
		// table.
		if (mxvo.getSdxmdm() == null || (!mxvo.getSdxmdm().startsWith("01") && !"0400".equals(mxvo.getSdxmdm()))) {
			table = BLSL;
		}
		// The first bound not below the amount wins; e.g. 5000 in the inclusive wage table matches
		// 9000, giving 0.20 and 555. A NaN amount matches no row and leaves both fields unchanged.
		for (double[] jj : table) {
			if (je <= jj[0]) {
				mxvo.setSl(jj[1]);
				mxvo.setSskcsje(jj[2]);
				return;
			}
		}
	}

	/** 工作年限：收入所属期起止的年数（不足一年按一年），超过12年按12年 */
	public static double lookupGznx(GSmxjsVO mxvo) throws TaxBaseBizException {
		int yfs = calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
		// Rounds months up to whole years: 20 months gives (20+11)/12 = 2, 1 month gives 1, and
		// 150 months gives 13, capped to 12.
		int gznx = (yfs + 11) / 12;
		return gznx > 12 ? 12 : gznx;
	}

	/** 收入所属期起止包含的月份数，如2017-06-01至2019-01-31为20 */
	public static int calcSsqjYfs(Calendar ssqq, Calendar ssqz) throws TaxBaseBizException {
		if (ssqq == null || ssqz == null) {
			throw new TaxBaseBizException("收入所属期起止不能为空");
		}
		// Only year and month count, and days are ignored. The zero-based months cancel in the
		// difference; e.g. 2018-12 to 2019-01 gives 12 + 0 - 11 + 1 = 2.
		int yfs = (ssqz.get(Calendar.YEAR) - ssqq.get(Calendar.YEAR)) * 12 + ssqz.get(Calendar.MONTH) - ssqq.get(Calendar.MONTH) + 1;
		if (yfs <= 0) {
			throw new TaxBaseBizException("收入所属期止不能早于收入所属期起");
		}
		return yfs;
	}
}
