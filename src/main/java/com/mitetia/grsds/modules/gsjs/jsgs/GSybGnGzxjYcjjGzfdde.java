/*
 * Bonus with a fixed employer-paid tax: the entered gzfdse is added to srze before fdjcfye is
 * taken off, so 10000 + 500 - 0 gives 10500.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 一次性奖金计算-雇主定额负担税款
 */
public class GSybGnGzxjYcjjGzfdde extends GSybGnGzxjYcjj {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 计税金额=收入总额+雇主负担税额-减除费用
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse(), -mxvo.getFdjcfye());
	}
}
