/*
 * Computes this other-income item's taxable amount as srze minus the calcKcfy6 deduction, with no
 * rate lookup. Before that, clearUnusedChild passes the record to clearSj and zeroes qtje, sqnje,
 * sqsyjkbxje, sqtzdkje, yxkcfye and fdjcfye.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 其他所得 QTSD 的计算。
 * <p>
 * 扣除费用：直接使用 {@link GSsdsjsUtilityClass#calcKcfy6(GSmxjsVO)}。
 * <p>
 * 计税金额：
 * srze - kcfy
 */
public class GSybGnQtsdQtsdZfsk extends GSybAbstractClass {

    /**
     * 清理无关字段。
     */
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

    /**
     * For example, srze 3000 and a deduction of 800 return 2200; a larger deduction returns a
     * negative value unchanged.
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        //计算扣除费用，调用6计算
        return GSsdsjsUtilityCalc.addMany(
                mxvo.getSrze(),
                -GSsdsjsUtilityClass.calcKcfy6(mxvo));
    }

}
