/*
 * Computes the taxable amount for an equity-transfer item through two overrides of
 * GSybAbstractClass. clearUnusedChild zeros the insurance, housing-fund, exempt-income and
 * fixed-deduction fields and fills hjje, and calcJsje sets a flat 0.2 rate and returns income less
 * deductions. Item code 0905 keeps the other deduction fields and folds them into hjje, while
 * every other code zeros them. The 0905 branch of calcJsje reads hjje, so clearUnusedChild must
 * already have set it.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 股权转让所得个税计算-国内
 */
public class GSybGnGqzrZrjngsgqZfsk extends GSybAbstractClass {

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
        // Calling equals on the literal means a null sdxmdm also takes this branch.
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
        // The rate is written to mxvo, not returned, and is the same for every item code.
        mxvo.setSl(0.2);
        double jsje=0.0;
        // Example: srze 100000, hjje 60000, zykcjze 5000 gives 35000. Neither branch floors the
        // result, so it can be negative.
        if ("0905".equals(mxvo.getSdxmdm())) {
            // 计税金额=收入总额-合计金额-准予扣除的捐赠额
            jsje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getHjje(), -mxvo.getZykcjze()});
        } else {
            // 计税金额=收入总额-财产原值-允许扣除的税费-准予扣除的捐赠额
            jsje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getCcyzje(), -mxvo.getYxkcfye(), -mxvo.getZykcjze()});
        }
        return jsje;
    }
}
