/*
 * Bonus with the employer paying a share of the tax. calcJsje grosses the income up so that the
 * employer's share of the tax is inside the base.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 一次性奖金计算-雇主按比例负担税款
 */
public class GSybGnGzxjYcjjGzfddl extends GSybGnGzxjYcjj {

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -mxvo.getFdjcfye());
		// 按十二个月平均后查询不含税级距的税率和速算扣除数
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12.0), mxvo);
		// 计税金额=（收入总额-减除费用-速算扣除数*雇主负担比例）/（1-税率*雇主负担比例）
		jsje = GSsdsjsUtilityCalc.addMany(jsje, -GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl()));
		// Example: srze 12000, fdjcfye 0, gzfdbl 0.5, sl 0.1 and sskcsje 0 give 12000 / 0.95,
		// about 12631.58.
		return GSsdsjsUtilityCalc.divide(jsje, GSsdsjsUtilityCalc.addMany(1.0, -GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl())));
	}
}
