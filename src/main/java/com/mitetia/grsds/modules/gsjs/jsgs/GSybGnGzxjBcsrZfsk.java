/*
 * Taxes a compensation lump sum by spreading it over years of service. calcJsje looks up gznx,
 * averages the income less deductions over those years and subtracts the fixed deduction again.
 * calcYingnseje multiplies the parent's per-year tax back by gznx. gznx and jsjeDom are instance
 * fields that carry state between calls, so calcJsje must run before calcYingnseje on the same
 * object. doOthers then fills the tax-inclusive income fields and the hjje deduction total.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 工资薪金-补偿收入计算
 */
public class GSybGnGzxjBcsrZfsk extends GSybAbstractClass {
    /**** 工作年限 ***/
    private double gznx = 0.0;
    /***** 计税金额 *******/
    private double jsjeDom = 0.0;

    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Only bgry "0" gets 4800. Any other value, null included, gets 3500.
        if ("0".equals(mxvo.getBgry())) {
            mxvo.setFdjcfye(4800.0);
        } else {
            mxvo.setFdjcfye(3500.0);
        }
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Stored on the instance so that calcYingnseje can multiply the tax by the same year
        // count.
        gznx = GSsdsjsUtilityClass.lookupGznx(mxvo);
        // 按工作年限平均后再减去减除费用
        double temp1 = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy2(mxvo), mxvo.getFdjcfye()}), gznx);
        // Example: income 60000, no other deductions, fdjcfye 3500, gznx 5 gives (60000 - 3500 +
        // 3500) / 5 - 3500 = 8500, since kcfy2 includes fdjcfye.
        jsjeDom = GSsdsjsUtilityCalc.addMany(new double[]{temp1, -mxvo.getFdjcfye()});
        // For code 0108 the deductions are these fields, subtracted from the full income together
        // with fdjcfye times gznx, and the rest is divided by gznx as for the other codes.
        if (mxvo.getSdxmdm() != null && "0108".equals(mxvo.getSdxmdm())) {
            jsjeDom = GSsdsjsUtilityCalc.divide(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getJbyanglaobxje(), -mxvo.getJbyiliaobxje(), -mxvo.getSybxje(), -mxvo.getZfgjjje(), -mxvo.getSqnje(), -mxvo.getZykcjze(),
                    -GSsdsjsUtilityCalc.mul(mxvo.getFdjcfye(), gznx)}), gznx);
        }
        // A negative average is floored to 0, so no negative taxable amount reaches the tax step.
        jsjeDom = jsjeDom > 0.0 ? jsjeDom : 0.0;
        return jsjeDom;
    }

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Tax is worked out on one year's share and then scaled. For example, a per-year tax of
        // 590 with gznx 5 gives 2950.
        return GSsdsjsUtilityCalc.mul(super.calcYingnseje(mxvo), gznx);
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // For 0108 this deduction is zeroed before it is counted into hjje.
        if ("0108".equals(mxvo.getSdxmdm())) {
            mxvo.setSqsyjkbxje(0.0);
        }
        // Copies the two split income fields into their tax-inclusive counterparts and stores
        // their sum in hssreje.
        mxvo.setJwhssreje(mxvo.getSrjwqyzf());
        mxvo.setJnhssreje(mxvo.getSrjnqyzf());
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJwhssreje(), mxvo.getJnhssreje()}));
        mxvo.setHjje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getCcyzje(), mxvo.getZfgjjje(), mxvo.getYxkcfye(), mxvo.getNjje(), mxvo.getQtje(),
                mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()}));
    }

    private double douProcess(double dou) {
        return dou < 0.0 ? 0.0 : GSsdsjsUtilityCalc.round(dou);
    }
}
