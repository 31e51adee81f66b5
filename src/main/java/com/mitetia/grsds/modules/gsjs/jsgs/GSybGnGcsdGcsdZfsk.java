/*
 * Computes tax on writing royalties. clearUnusedChild chooses the deduction, the base is srze -
 * kcfy6, and the tax from the standard rate step is cut to 70%.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 稿酬所得计算：
 * - srze - kcfy8 <= 4000 时 fdjcfye 为 800，否则为 (srze - kcfy8) * 0.2
 * - 计税金额：srze - kcfy6；应纳税额按20%计算后减征30%
 */
public class GSybGnGcsdGcsdZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setSqnje(0.0);
		mxvo.setSqsyjkbxje(0.0);
		mxvo.setSqtzdkje(0.0);
		mxvo.setYxkcfye(0.0);
		double srje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		// Both branches give 800 at exactly 4000, so the choice has no jump at the boundary.
		if (srje <= 4000.0) {
			mxvo.setFdjcfye(800.0);
		} else {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(srje, 0.2));
		}
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}

	/**
	 * The parent already floors the tax at 0, so the 70% result cannot go negative. With sl 0.2
	 * and sskcsje 0, a base of 8000 gives 1600, then 1120.
	 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 按应纳税额减征30%
		return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo), 0.7);
	}
}
