/*
 * Runs one income type's tax calculation on a single detail row, and each step reads what earlier
 * steps wrote into that row. calcGrsds fixes the order of the steps. Subclasses hook in through
 * clearUnusedChild and calcJsje, and may also replace the rate, deduction or summary steps. The
 * row is the only shared state, so any step that needs yingnssde, yingnseje or gzfdse must run
 * after the step that writes it.
 */
package com.mitetia.grsds.modules.gsjs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 个税计算抽象类：calcGrsds按固定顺序执行各步骤，每步的结果写回明细行后再执行下一步。
 * 子类可在实例中保存一次计算的中间值，所以每行明细都要新建一个实例。
 */
public abstract class GSybAbstractClass {

	/**
	 * 计税：初始化、清理无关字段、应纳税所得额、应纳税额（及雇主负担税额）、应扣缴税额、应补(退)税额、其他字段。
	 * 成功时计算标记为"0"、计算结果为"计税成功"；失败时为"1"和失败原因。
	 */
	public final void calcGrsds(GSmxjsVO mxvo) {
		try {
			initData(mxvo);
			clearUnused(mxvo);
			// Each result is rounded before it is stored, so later steps work from the rounded
			// figures; for example, yingkjse is taken from the rounded yingnseje.
			mxvo.setYingnssde(GSsdsjsUtilityCalc.round(calcJsje(mxvo)));
			mxvo.setYingnseje(GSsdsjsUtilityCalc.round(calcYingnseje(mxvo)));
			// 雇主负担税额：雇主全额负担为应纳税额，雇主按比例负担为应纳税额*雇主负担比例
			if ("02".equals(mxvo.getFdfsdm())) {
				mxvo.setGzfdse(mxvo.getYingnseje());
			} else if ("04".equals(mxvo.getFdfsdm())) {
				mxvo.setGzfdse(GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl(), 2));
			}
			mxvo.setYingkjse(GSsdsjsUtilityCalc.round(calcYingkjse(mxvo)));
			// This amount is not floored at 0, so a row whose yikjse exceeds yingkjse stores a
			// negative refund amount.
			mxvo.setBqybtseje(GSsdsjsUtilityCalc.round(calcGrsdsBqybtse(mxvo)));
			doOthers(mxvo);
			mxvo.setJsbj("0");
			mxvo.setJsjg("计税成功");
		} catch (TaxBaseBizException e) {
			// Only the checked business exception is caught here; a runtime exception escapes and
			// leaves jsbj and jsjg as they were.
			mxvo.setJsbj("1");
			mxvo.setJsjg(e.getMessage());
		}
	}

	/**
	 * 初始化：计算结果清零；所得来源地标志按人员类别设置，外籍人员（bgry为"0"）为"1"，其他为"0"
	 */
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		// A null bgry fails the equals test and yields "0".
		mxvo.setSdlyd("0".equals(mxvo.getBgry()) ? "1" : "0");
		mxvo.setYingnssde(0.0);
		mxvo.setSskcsje(0.0);
		mxvo.setYingnseje(0.0);
		mxvo.setYingkjse(0.0);
		mxvo.setBqybtseje(0.0);
	}

	/** 清理该所得项目不用的字段 */
	public void clearUnused(GSmxjsVO mxvo) throws TaxBaseBizException {
		clearUnusedChild(mxvo);
	}

	/** 各所得项目清理不用的字段，并确定减除费用 */
	protected abstract void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException;

	/** 计税金额（应纳税所得额） */
	public abstract double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException;

	/** 应纳税额=应纳税所得额*税率-速算扣除数，不低于0 */
	public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
		GSsdsjsUtilityClass.calcHsSlAndSskcs(mxvo.getYingnssde(), mxvo);
		double yingnseje = GSsdsjsUtilityCalc.addMany(GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl()), -mxvo.getSskcsje());
		// The clamp matters when sskcsje exceeds yingnssde * sl; for example, 100 * 0.1 - 50 = -40
		// becomes 0.
		return yingnseje > 0.0 ? yingnseje : 0.0;
	}

	/** 应扣缴税额=应纳税额-减免税额 */
	public double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getYingnseje(), -mxvo.getPzjmje());
	}

	/** 本期应补（退）税额=应扣缴税额-已扣缴税额 */
	public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
		return GSsdsjsUtilityCalc.addMany(mxvo.getYingkjse(), -mxvo.getYikjse());
	}

	/** 合计金额=各项扣除之和；含税收入额=收入额+雇主负担税额 */
	public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setHjje(GSsdsjsUtilityCalc.addMany(mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getCcyzje(),
				mxvo.getZfgjjje(), mxvo.getYxkcfye(), mxvo.getNjje(), mxvo.getQtje(), mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()));
		mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), mxvo.getGzfdse()));
	}
}
