/*
 * Grosses the parent's base up by the employer's share. With gzfdbl 0.5 and sl 0.2, 9000 / 0.9 =
 * 10000, whose 2000 tax has 1000 borne by the employer.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 财产转让所得的计算-雇主按比例负担税款：
 * 计税金额=不含税的计税金额（同个人负担）/（1-税率*雇主负担比例）
 */
public class GSybGnQtcczrQtcczrGzfddl extends GSybGnQtcczrQtcczrZfsk {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 税率在clearUnusedChild中固定为20%，速算扣除数为0
		return GSsdsjsUtilityCalc.divide(super.calcJsje(mxvo),
				GSsdsjsUtilityCalc.addMany(1.0, -GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl())));
	}
}
