/*
 * Employee-paid bonus: calcJsje is srze minus fdjcfye, so 20000 - 1000 gives 19000, and a negative
 * result is not clamped here.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 一次性奖金计算-个人负担
 */
public class GSybGnGzxjYcjjZfsk extends GSybGnGzxjYcjj {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 计税金额=收入总额-减除费用（当月工资低于减除费用的差额）
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getFdjcfye());
	}
}
