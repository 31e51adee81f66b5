/*
 * Computes this interest item's taxable amount as srze minus the calcKcfy6 deduction, with no rate
 * lookup or gross-up. clearUnusedChild hands the record to clearSj and zeroes qtje, sqnje,
 * sqsyjkbxje, sqtzdkje, yxkcfye and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 利息所得的计算：
 * - 减除费用：使用 {@link GSsdsjsUtilityClass#calcKcfy6(GSmxjsVO)}
 * - 计税金额：(srze - kcfy)
 */
public class GSybGnLxsdLxsdXzslZfsk extends GSybAbstractClass {

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        GSsdsjsUtilityClass.clearSj(mxvo);

        mxvo.setQtje(0.0);
        mxvo.setSqnje(0.0);
        mxvo.setSqsyjkbxje(0.0);
        mxvo.setSqtzdkje(0.0);

        mxvo.setYxkcfye(0.0);
        mxvo.setFdjcfye(0.0);
    }

    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        // For example, srze 1000 and a deduction of 200 return 800.
        return GSsdsjsUtilityCalc.addMany(
                mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

}
