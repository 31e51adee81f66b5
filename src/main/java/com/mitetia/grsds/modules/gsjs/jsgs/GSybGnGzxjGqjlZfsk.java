/*
 * Computes stock option tax by spreading the year's cumulative exercise income over gdyfs months.
 * initData must run first, because it stores gdyfs on the instance and calcYingnseje reads it;
 * calcGrsds keeps that order.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 股权激励（股票期权行权）所得计算：本年累计所得按规定月份数平均后查税率，
 * 应纳税额=(累计应纳税所得额/规定月份数*税率-速算扣除数)*规定月份数-本年累计已纳税额
 */
public class GSybGnGzxjGqjlZfsk extends GSybAbstractClass {

	/** 规定月份数：收入所属期的月份数，超过12个月按12个月 */
	private int gdyfs = 0;

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		gdyfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
		// An 18-month period is capped to 12 here.
		if (gdyfs > 12) {
			gdyfs = 12;
		}
		super.initData(mxvo);
	}

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.clearSj(mxvo);
		mxvo.setQtje(0.0);
		mxvo.setSqnje(0.0);
		mxvo.setSqsyjkbxje(0.0);
		mxvo.setSqtzdkje(0.0);
		mxvo.setYxkcfye(0.0);
		// 不减除费用
		mxvo.setFdjcfye(0.0);
	}

	@Override
	public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 计税金额=收入总额-免税收入额-准予扣除的捐赠额
		return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
	}

	@Override
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		// 本年累计应纳税所得额=本次应纳税所得额+本年累计行权收入
		double ljje = GSsdsjsUtilityCalc.addMany(mxvo.getYingnssde(), mxvo.getBnljxqsr());
		// Flooring before averaging keeps a negative sum from producing a negative lookup base.
		if (ljje <= 0) {
			ljje = 0;
		}
		double pjje = GSsdsjsUtilityCalc.divide(ljje, gdyfs);
		GSsdsjsUtilityClass.calcHsSlAndSskcs(pjje, mxvo);
		// Example with sl 0.2 and sskcsje 0: yingnssde 60000, bnljxqsr 0 and gdyfs 12 give pjje
		// 5000 and a tax of 12000; a bnljynse of 2000 leaves 10000.
		double yingnseje = GSsdsjsUtilityCalc.mul(GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(pjje, mxvo.getSl()), -mxvo.getSskcsje()), gdyfs);
		yingnseje = GSsdsjsUtilityCalc.addMany(yingnseje, -mxvo.getBnljynse());
		return yingnseje > 0.0 ? yingnseje : 0.0;
	}
}
