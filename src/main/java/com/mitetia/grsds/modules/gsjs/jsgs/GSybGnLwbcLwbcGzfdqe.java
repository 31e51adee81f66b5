/*
 * Labour remuneration with the employer paying all the tax. calcJsje grosses the after-tax income
 * up to a taxable base, and doOthers then records the deduction implied by that gross figure. The
 * 3360 line is 4000 less the 640 tax at 20% on 3200.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 劳务报酬所得计算-雇主负担全额税款，不含税收入额 = srze - kcfy8：
 * - 不超过 3360 时 fdjcfye 为 800，计税金额为 (不含税收入额 - 800 - zykcjze) / (1 - sl)
 * - 否则计税金额为 ((不含税收入额 - sskcsje) * 0.8 - zykcjze) / (1 - sl * 0.8)，
 *   税率和速算扣除数按不含税收入额查不含税级距；doOthers 中 fdjcfye 为 (不含税收入额 + yingnseje) * 0.2
 */
public class GSybGnLwbcLwbcGzfdqe extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getYxkcfye(), mxvo.getQtje(), mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()));
		// Above 3360, fdjcfye keeps its prior value until doOthers writes it, and the gross-up
		// branch of calcJsje does not read it.
		if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 3360) {
			mxvo.setFdjcfye(800.0);
		}
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double bhssr = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(bhssr, mxvo);
		double sl = mxvo.getSl();
		if (bhssr <= 3360) {
			// Example: bhssr 3000, zykcjze 0 and sl 0.2 give (3000 - 800) / 0.8 = 2750.
			return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(bhssr, -mxvo.getFdjcfye(), -mxvo.getZykcjze()),
					GSsdsjsUtilityCalc.addMany(1.0, -sl));
		}
		// 减除20%费用后按80%计算
		double temp1 = GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(bhssr, -mxvo.getSskcsje()), 0.8);
		double temp2 = GSsdsjsUtilityCalc.mul(sl, 0.8);
		// Example: bhssr 10000, sl 0.2, sskcsje 0 and zykcjze 0 give 8000 / 0.84, about 9523.81.
		return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(temp1, -mxvo.getZykcjze()), GSsdsjsUtilityCalc.addMany(1.0, -temp2));
	}

	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		// The base totals are written first, so only fdjcfye changes here. If the rate step taxes
		// 9523.81 at 20%, yingnseje is 1904.76 and fdjcfye becomes 11904.76 * 0.2 = 2380.95.
		super.doOthers(mxvo);
		double bhssr = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
		if (bhssr > 3360) {
			// 减除费用=含税收入额（不含税收入额+应纳税额）*20%
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(bhssr, mxvo.getYingnseje()), 0.2));
		}
	}
}
