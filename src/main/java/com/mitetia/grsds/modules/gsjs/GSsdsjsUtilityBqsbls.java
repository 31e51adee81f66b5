/*
 * Holds one static list of the current filing's rows, so a calculation can look up the same
 * person's other rows.
 */
package com.mitetia.grsds.modules.gsjs;

import java.util.ArrayList;
import java.util.List;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 本期申报列表：计税时需要同一人本期其他明细的，从这里查
 */
public class GSsdsjsUtilityBqsbls {

	/** 本期申报的明细行 */
	private static List<GSmxjsVO> bqsbls = new ArrayList<GSmxjsVO>();

	/** 设置本期申报的明细行，计税前由申报界面调用 */
	public static void setBqsbls(List<GSmxjsVO> list) {
		// Keeps the caller's list itself, so later edits to it are visible here.
		bqsbls = list == null ? new ArrayList<GSmxjsVO>() : list;
	}

	/**
	 * 一次性奖金的减除费用：同一人本期工资薪金低于减除费用的差额
	 * 差额=工资行的减除费用-(收入额-免税收入额-合计金额)，不低于0；本期没有工资行的为0。
	 * 工资行须已计税（减除费用、合计金额由计税写入）。
	 */
	public static double lookupYcjjCe(GSmxjsVO mxvo) {
		for (GSmxjsVO gz : bqsbls) {
			if (gz != mxvo && ("0101".equals(gz.getSdxmdm()) || "0102".equals(gz.getSdxmdm()))
					&& gz.getSfzmhm() != null && gz.getSfzmhm().equals(mxvo.getSfzmhm())
					&& gz.getSfzmlbdm() != null && gz.getSfzmlbdm().equals(mxvo.getSfzmlbdm())) {
				// E.g. deduction 3500, income 3000, exempt 0, total 200 gives 3500-3000+0+200 =
				// 700. The first matching wage row wins.
				double ce = GSsdsjsUtilityCalc.addMany(gz.getFdjcfye(), -gz.getSrze(), gz.getMssre(), gz.getHjje());
				return ce > 0.0 ? ce : 0.0;
			}
		}
		return 0.0;
	}
}
