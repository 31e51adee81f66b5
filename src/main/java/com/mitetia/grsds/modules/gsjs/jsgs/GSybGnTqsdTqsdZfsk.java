/*
 * Computes this item's taxable amount and fdjcfye. sdxmdm "0600" widens the deduction from yxkcfye
 * alone to hjje, the sum of yxkcfye, qtje, sqnje, sqsyjkbxje and sqtzdkje. clearUnusedChild stores
 * hjje for "0600" and zeroes those four fields for other codes. It then sets fdjcfye from a test
 * on srze minus calcKcfy8. calcJsje reads hjje back instead of summing again, so hjje must be
 * current when it runs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * TQSD 的计算：
 * - srze - kcfy8 <= 4000 时 fdjcfye 为 800，否则为 (srze - mssre - 扣除合计) * 0.2
 * - 当 sdxmdm=="0600" 时扣除合计为 hjje（yxkcfye、qtje、sqnje、sqsyjkbxje、sqtzdkje 之和），否则为 yxkcfye
 * - 计税金额：srze - kcfy6 - 扣除合计
 */
public class GSybGnTqsdTqsdZfsk extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);
        // A null sdxmdm counts as not "0600", so its four extra fields are zeroed.
        if(!"0600".equals(mxvo.getSdxmdm())){
            mxvo.setQtje(0.0);
            mxvo.setSqnje(0.0);
            mxvo.setSqsyjkbxje(0.0);
            mxvo.setSqtzdkje(0.0);
        }
        else {
            //获取yxkcfye、qtje、sqnje、sqsyjkbxje、sqtzdkje合计
            mxvo.setHjje(GSsdsjsUtilityCalc.addMany(
                    mxvo.getYxkcfye(),
                    mxvo.getQtje(),
                    mxvo.getSqnje(),
                    mxvo.getSqsyjkbxje(),
                    mxvo.getSqtzdkje()));
        }
        // At or below 4000, fdjcfye is a flat 800; above, it is 20% of srze minus mssre and the
        // deduction total. For example, if srze minus calcKcfy8 exceeds 4000, then srze 10000,
        // mssre 0 and yxkcfye 1000 outside "0600" give 1800.
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 4000.0) {
            mxvo.setFdjcfye(800.0);
        }
        else if("0600".equals(mxvo.getSdxmdm())){
            //（srze - mssre - hjje）* 0.2
            mxvo.setFdjcfye(
                    GSsdsjsUtilityCalc.mul(
                            GSsdsjsUtilityCalc.addMany(
                                    mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getHjje()),
                            0.2));
        }
        else
            //（srze - mssre - YXKCFYE）* 0.2
            mxvo.setFdjcfye(
                    GSsdsjsUtilityCalc.mul(
                            GSsdsjsUtilityCalc.addMany(
                                    mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getYxkcfye()),
                            0.2));
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // hjje already includes yxkcfye, so each branch subtracts only one of the two alongside
        // calcKcfy6.
        if("0600".equals(mxvo.getSdxmdm())){
            return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                    -GSsdsjsUtilityClass.calcKcfy6(mxvo),
                    -mxvo.getHjje());
        }
        else {
            return GSsdsjsUtilityCalc.addMany(mxvo.getSrze(),
                    -GSsdsjsUtilityClass.calcKcfy6(mxvo),
                    -mxvo.getYxkcfye());
        }
    }

}
