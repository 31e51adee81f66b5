package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsCS;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * TQSD 的计算：
 * - srze - kcfy8 <= 3360 时 fdjcfye 为 800
 * - 计税金额：srze - kcfy8 <= 3360 时为 (srze - kcfy6 - yxkcfye) / (1 - sl)；
 *   否则为 ((srze - mssre - yxkcfye) * JSBL - zykcjze) / (1 - sl * JSBL)
 * - srze - kcfy8 > 3360 时 doOthers 中 fdjcfye 重设为 (srze + yingnseje - mssre - yxkcfye) * 0.2
 */
public class GSybGnTqsdTqsdGzfdqe extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);

        mxvo.setQtje(0.0);
        mxvo.setSqnje(0.0);
        mxvo.setSqsyjkbxje(0.0);
        mxvo.setSqtzdkje(0.0);

        // The threshold is tested on srze - kcfy8, not kcfy6. Above 3360, fdjcfye is left
        // unchanged here. doOthers overwrites fdjcfye in every case.
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 3360) {
            mxvo.setFdjcfye(800.0);
        }
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        double temJsje = GSsdsjsUtilityCalc.addMany(
                mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));

        // The bracket is set from srze - kcfy6 before the branch, and both formulas below read the
        // sl it stores.
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(temJsje, mxvo);

        double sl = mxvo.getSl();
        // This must use the same 3360 threshold and kcfy8 as clearUnusedChild so that the fdjcfye
        // branch and the formula branch agree. For example, srze - kcfy6 = 2400 with sl 0.2 gives
        // 3000.
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) <= 3360) {
            // (srze - kcfy6 - yxkcfye) / (1 - sl)
            return GSsdsjsUtilityCalc.divide(
                    GSsdsjsUtilityCalc.addMany(
                            mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo), -mxvo.getYxkcfye()),
                    GSsdsjsUtilityCalc.addMany(1.0, -sl));
        }

        // ((srze - mssre - yxkcfye) * JSBL - zykcjze) / (1 - sl * JSBL)
        double temp1 = GSsdsjsUtilityCalc.mul(
                GSsdsjsUtilityCalc.addMany(
                        mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getYxkcfye()),
                GSsdsjsCS.FDKCFYE_TQSD_JSBL
        );
        // The divisor scales sl by the same FDKCFYE_TQSD_JSBL used for the numerator.
        double temp2 = GSsdsjsUtilityCalc.mul(sl, GSsdsjsCS.FDKCFYE_TQSD_JSBL);

        return GSsdsjsUtilityCalc.divide(
                GSsdsjsUtilityCalc.addMany(temp1, -mxvo.getZykcjze()),
                GSsdsjsUtilityCalc.addMany(1.0, -temp2));
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.doOthers(mxvo);

        // Above 3360 this runs after super.doOthers and replaces the earlier fdjcfye; the 800 from
        // clearUnusedChild stays. For example, srze 5000, yingnseje 1000 and mssre 0 give 1200.
        if (GSsdsjsUtilityCalc.addMany(mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy8(mxvo)) > 3360)
        mxvo.setFdjcfye(
                GSsdsjsUtilityCalc.mul(
                        GSsdsjsUtilityCalc.addMany(
                                mxvo.getSrze(), mxvo.getYingnseje(), -mxvo.getMssre(), -mxvo.getYxkcfye()),
                        0.2)
        );
    }

}
