/*
 * Regular salary with a fixed employer-paid tax. gzfdbl is forced to 0, the entered gzfdse is
 * added to income, and hjje is built inside calcJsje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 正常工资薪金-雇主定额负担税款：雇主负担的税额并入收入
 */
public class GSybGnGzxjYdgxGzfdde extends GSybGnGzxjYdgxGzfddl {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setGzfdbl(0.0);
		super.initData(mxvo);
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 计税金额=收入总额+雇主负担税额-免税收入额-合计金额-减除费用
		double hjje = GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getZfgjjje(),
				mxvo.getQtje(), mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje(), mxvo.getNjje(), mxvo.getCcyzje(), mxvo.getYxkcfye());
		// doOthers relies on hjje being stored here, because the override skips the base sum,
		// which covers the same eleven fields.
		mxvo.setHjje(hjje);
		double jsje = GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse(), -mxvo.getMssre(), -hjje, -mxvo.getFdjcfye());
		// Deductions larger than income give a base of 0 rather than a negative one.
		return jsje > 0.0 ? jsje : 0.0;
	}

	@Override
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 含税收入额=收入总额+雇主负担税额
		mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse()));
	}
}
