/*
 * Property transfer with a fixed employer-paid tax: the base is the parent's base plus the entered
 * gzfdse, so 8000 + 2000 gives 10000.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 财产转让所得的计算-雇主定额负担税款：雇主负担的税额并入收入
 */
public class GSybGnQtcczrQtcczrGzfdde extends GSybGnQtcczrQtcczrZfsk {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 计税金额=收入总额+雇主负担税额-财产原值-允许扣除的税费-准予扣除的捐赠额
		return GSsdsjsUtilityCalc.addMany(super.calcJsje(mxvo), mxvo.getGzfdse());
	}
}
