/*
 * Taxes property transfer on srze minus kcfy6 only. clearUnusedChild zeros the deduction and cost
 * fields, so neither calcJsje nor the doOthers total picks up entered values.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 财产转让所得（核定税率）的计算：不扣财产原值和税费，计税金额为 srze - kcfy6，税率取录入值
 */
public class GSybGnCczrHdslZfsk extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);

		// These zeros also feed the base doOthers hjje sum, which reads the same fields.
		mxvo.setQtje(0.0);
		mxvo.setSqnje(0.0);
		mxvo.setSqsyjkbxje(0.0);
		mxvo.setSqtzdkje(0.0);

		mxvo.setCcyzje(0.0);
		mxvo.setYxkcfye(0.0);
		mxvo.setFdjcfye(0.0);
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}
}
