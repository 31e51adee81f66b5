/*
 * Sets gzfdbl to 1 before the parent's initialization, so an 8000 base at 20% grosses up to 8000 /
 * 0.8 = 10000.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 财产转让所得的计算-雇主负担全额税款：雇主负担比例为1，计税金额=不含税的计税金额/（1-20%）
 */
public class GSybGnQtcczrQtcczrGzfdqe extends GSybGnQtcczrQtcczrGzfddl {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setGzfdbl(1.0);
		super.initData(mxvo);
	}
}
