/*
 * Gives the equity-transfer item the same clearing and taxable-amount rules as its domestic
 * counterpart: code 0905 keeps the other deduction fields in hjje, and other codes zero them. It
 * also overrides the tax and settlement steps. Tax is the taxable income times the flat 0.2 rate
 * that calcJsje stores in sl. The amount still owed is the withholding due less the amount already
 * withheld. calcYingnseje reads sl, so calcJsje has to run before it on the same mxvo.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 股权转让所得个税计算-境外
 */
public class GSybGnGqzrZrjwgsgqZfsk extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

        // 住房公积金=0
        mxvo.setZfgjjje(0.0);
        // 基本养老保险费=0
        mxvo.setJbyanglaobxje(0.0);
        // 基本医疗保险费=0
        mxvo.setJbyiliaobxje(0.0);
        // 失业保险费=0
        mxvo.setSybxje(0.0);
        // 免税收入额=0
        mxvo.setMssre(0.0);
        // 减除费用额=0
        mxvo.setFdjcfye(0.0);
        // A null sdxmdm also lands here, because equals is called on the literal.
        if (!"0905".equals(mxvo.getSdxmdm())) {
            // 其他=0
            mxvo.setQtje(0.0);
            mxvo.setSqnje(0.0);
            mxvo.setSqsyjkbxje(0.0);
            mxvo.setSqtzdkje(0.0);
            // 合计金额=财产原值+允许扣除的税费
            double hjje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getCcyzje(), mxvo.getYxkcfye()});
            mxvo.setHjje(hjje);
        } else {
            // 合计金额=财产原值+允许扣除的税费+其他各项扣除
            double hjje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getCcyzje(), mxvo.getYxkcfye(), mxvo.getQtje(), mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()});
            mxvo.setHjje(hjje);
        }

    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Sets sl here for every code, so the rate calcYingnseje reads comes from this step.
        mxvo.setSl(0.2);
        double jsje;
        // For 0905, hjje from clearUnusedChild replaces ccyzje plus yxkcfye, which adds the kept
        // other deductions. For other codes the two forms give the same total.
        if ("0905".equals(mxvo.getSdxmdm())) {
            // 计税金额=收入总额-合计金额-准予扣除的捐赠额
            jsje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getHjje(), -mxvo.getZykcjze()});
        } else {
            // 计税金额=收入总额-财产原值-允许扣除的税费-准予扣除的捐赠额
            jsje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getCcyzje(),  -mxvo.getYxkcfye(), -mxvo.getZykcjze()});
        }
        return jsje;
    }

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Tax due is taxable income times the rate set in calcJsje, for example 35000 * 0.2 =
        // 7000. A loss gives no tax: the result is not below 0.
        double yingnseje = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(mxvo.getYingnssde(), mxvo.getSl())});
        return yingnseje > 0.0 ? yingnseje : 0.0;
    }

    /**
     * No floor is applied, so a refund comes out negative. For example, yingkjse 7000 and yikjse
     * 9000 give -2000.
     */
    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 本期应补（退）税额=应扣缴税额-已扣缴税额
        return GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getYingkjse(), -mxvo.getYikjse()});
    }
}
