/*
 * Inherits the zeroed deductions and the srze - kcfy6 base of the assessed-rate calculator, but
 * fixes the rate at 2%; for example, 100000 gives 2000.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 海外回流文物拍卖所得计算：同核定税率，不扣财产原值和税费，按收入额的2%计税
 */
public class GSybGnCczrHlwwZfsk extends GSybGnCczrHdslZfsk {

	/** 应纳税额=应纳税所得额*2%，不低于0 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setSl(0.02);
		double yingnseje = GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl());
		return yingnseje > 0.0 ? yingnseje : 0.0;
	}
}
