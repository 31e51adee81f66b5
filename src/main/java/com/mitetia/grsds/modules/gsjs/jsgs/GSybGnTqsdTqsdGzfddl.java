/*
 * Royalty with the employer paying a gzfdbl share of the tax. The split point between the 800 and
 * 20% deductions moves with gzfdbl, calcJsje grosses the after-tax income up, and doOthers records
 * the 20% deduction taken from the gross figure. Each step recomputes calcBhssr and calcFj from
 * the row rather than storing them.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 特许权使用费所得计算-雇主按比例负担税款，不含税收入额 = srze - kcfy8，分界 = 4000 - 640 * gzfdbl：
 * - 不超过分界时 fdjcfye 为 800，计税金额为 (不含税收入额 - 800 - zykcjze) / (1 - sl * gzfdbl)
 * - 否则计税金额为 (不含税收入额 * JSBL - zykcjze) / (1 - sl * JSBL * gzfdbl)，
 *   doOthers 中 fdjcfye 为 (不含税收入额 + gzfdse) * 0.2
 * 雇主负担比例为1时与雇主负担全额税款相同
 */
public class GSybGnTqsdTqsdGzfddl extends GSybAbstractClass {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setSqnje(0.0);
		mxvo.setSqsyjkbxje(0.0);
		mxvo.setSqtzdkje(0.0);
		// Above the split, fdjcfye is not set here; the gross-up branch of calcJsje does not read
		// it, and doOthers writes it later.
		if (calcBhssr(mxvo) <= calcFj(mxvo)) {
			mxvo.setFdjcfye(800.0);
		}
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		double bhssr = calcBhssr(mxvo);
		GSsdsjsUtilityClass.calcBhsSlAndSskcs(bhssr, mxvo);
		// slbl is the part of the rate the employer bears; for example, 0.2 * 0.5 = 0.1.
		double slbl = GSsdsjsUtilityCalc.mul(mxvo.getSl(), mxvo.getGzfdbl());
		if (bhssr <= calcFj(mxvo)) {
			// Example: bhssr 3000, gzfdbl 0.5, sl 0.2 and zykcjze 0 give (3000 - 800) / 0.9, about
			// 2444.44.
			return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(bhssr, -mxvo.getFdjcfye(), -mxvo.getZykcjze()),
					GSsdsjsUtilityCalc.addMany(1.0, -slbl));
		}
		// 减除20%费用后按80%计算
		double temp1 = GSsdsjsUtilityCalc.mul(bhssr, GSsdsjsCS.FDKCFYE_TQSD_JSBL);
		double temp2 = GSsdsjsUtilityCalc.mul(slbl, GSsdsjsCS.FDKCFYE_TQSD_JSBL);
		return GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(temp1, -mxvo.getZykcjze()), GSsdsjsUtilityCalc.addMany(1.0, -temp2));
	}

	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		// When fdfsdm is "02" or "04", calcGrsds has already set gzfdse from yingnseje, so the 20%
		// below is taken from the gross figure.
		super.doOthers(mxvo);
		double bhssr = calcBhssr(mxvo);
		if (bhssr > calcFj(mxvo)) {
			// 减除费用=含税收入额（不含税收入额+雇主负担税额）*20%
			mxvo.setFdjcfye(GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(bhssr, mxvo.getGzfdse()), 0.2));
		}
	}

	/** 不含税收入额=收入总额-免税收入额-允许扣除的税费 */
	private static double calcBhssr(GSmxjsVO mxvo) {
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo));
	}

	/**
	 * 减除800与减除20%的分界（不含税收入额）：含税收入额4000时应纳税额为3200*20%=640，
	 * 雇主负担其中640*雇主负担比例，比例为1时即3360
	 */
	private static double calcFj(GSmxjsVO mxvo) {
		// gzfdbl 0.5 gives 4000 - 320 = 3680, and gzfdbl 0 keeps the split at 4000.
		return GSsdsjsUtilityCalc.addMany(4000.0, -GSsdsjsUtilityCalc.mul(640.0, mxvo.getGzfdbl()));
	}
}
