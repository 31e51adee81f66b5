/*
 * Sets the taxable amount for the early-retirement lump sum by subtracting the monthly fixed and
 * donation deductions, each scaled by the month count from the parent's initData.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 提前退休一次性补贴收入计算
 */
public class GSybGnGzxjTqtxbtZfsk extends GSybGnGzxjTqtxbt {

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Example: srze 100000, fdjcfye 3500, zykcjze 0 over 12 months gives 100000 - 42000 =
        // 58000.
        double fdjcfyZe = GSsdsjsUtilityCalc.mul(mxvo.getFdjcfye(), tqtxYfs);
        double zykcjzZe = GSsdsjsUtilityCalc.mul(mxvo.getZykcjze(), tqtxYfs);
        return GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -fdjcfyZe, -zykcjzZe});
    }

}
