/*
 * Taxes individual home rental at a flat 10% with no quick deduction. The base rate lookup is
 * skipped, so sskcsje keeps the 0 that initData wrote.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个人出租住房所得计算：减除费用、计税金额同财产租赁所得，税率10%
 */
public class GSybGnCczlGrczzfZfsk extends GSybGnCczlCczlZfsk {

	/** 应纳税额=应纳税所得额*10%，不低于0 */
	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setSl(0.1);
		double yingnseje = GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl());
		return yingnseje > 0.0 ? yingnseje : 0.0;
	}
}
