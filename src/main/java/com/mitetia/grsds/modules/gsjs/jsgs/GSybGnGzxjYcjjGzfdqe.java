/*
 * Handles a one-off bonus where the employer pays all of the tax. calcJsje grosses the net bonus
 * up to a pre-tax amount, using a rate looked up from one twelfth of the net. doOthers then adds
 * the tax to income. It reads yingnseje, so it must run after the tax has been computed.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 一次性奖金计算-雇主负担全额税款
 */
public class GSybGnGzxjYcjjGzfdqe extends GSybGnGzxjYcjj {


    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // This first pass is used only to pick the rate bracket, through the calcBhsSlAndSskcs
        // lookup.
        double jsje=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getFdjcfye()});
        // 按十二个月平均后查询税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12.0), mxvo);
        jsje=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getFdjcfye(), -mxvo.getSskcsje()});
        // Example: srze 20000, fdjcfye 0, sl 0.1, sskcsje 105 gives 19895 / 0.9 ≈ 22105.56.
        jsje=GSsdsjsUtilityCalc.divide(jsje,GSsdsjsUtilityCalc.addMany(new double[]{1.0, -mxvo.getSl()}));
        // 计税金额=（收入总额-减除费用-速算扣除数）/（1-税率）
        return jsje;
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Tax-inclusive income is the net income plus the tax the employer bears.
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), mxvo.getYingnseje()}));
        mxvo.setHjje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getCcyzje(), mxvo.getZfgjjje(), mxvo.getYxkcfye(), mxvo.getNjje(), mxvo.getQtje(),
                mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()}));
    }

}
