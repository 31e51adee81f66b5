/*
 * Employee-paid labour remuneration. clearUnusedChild stores a five-item hjje and chooses 800 or
 * 20% as fdjcfye. calcJsje then takes kcfy6 and hjje off srze, and the rate comes from the base
 * lookup.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 劳务报酬所得计算-个人负担：
 * - 扣除合计 hjje 为 yxkcfye、qtje、sqnje、sqsyjkbxje、sqtzdkje 之和
 * - srze - kcfy8 <= 4000 时 fdjcfye 为 800，否则为 (srze - kcfy8) * 0.2
 * - 计税金额：srze - kcfy6 - hjje，税率按劳务报酬所得税率表
 */
public class GSybGnLwbcLwbcZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getYxkcfye(), mxvo.getQtje(), mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()));
		double srje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		// At 4000 both branches give 800; 6000 gives 1200.
		if (srje <= 4000.0) {
			mxvo.setFdjcfye(800.0);
		} else {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(srje, 0.2));
		}
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// The base doOthers later replaces this hjje with its full eleven-item sum.
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo), -mxvo.getHjje());
	}
}
