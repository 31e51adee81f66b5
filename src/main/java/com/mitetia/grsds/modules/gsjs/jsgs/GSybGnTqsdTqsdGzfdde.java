/*
 * Royalty with a fixed employer-paid tax: gzfdse is added both to the deduction test and to the
 * parent's base.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 特许权使用费所得计算-雇主定额负担税款：雇主负担的税额并入收入后按个人负担计算
 * - srze + gzfdse - kcfy8 <= 4000 时 fdjcfye 为 800，否则为 (srze + gzfdse - mssre - hjje) * 0.2
 * - 计税金额：srze + gzfdse - kcfy6 - hjje
 */
public class GSybGnTqsdTqsdGzfdde extends GSybGnTqsdTqsdZfsk {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.clearUnusedChild(mxvo);
		// 减除费用按并入雇主负担税额后的收入确定
		if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 4000.0) {
			mxvo.setFdjcfye(800.0);
		} else {
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(
					GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse(), -mxvo.getMssre(), -mxvo.getHjje()), 0.2));
		}
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(super.calcJsje(mxvo), mxvo.getGzfdse());
	}
}
