package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 股息红利所得的计算：
 * - 减除费用：使用 {@link GSsdsjsUtilityClass#calcKcfy6(GSmxjsVO)}
 * - 计税金额：(srze - kcfy - sskcsje) / (1 - sl)
 */
public class GSybGnLxsdGxhlfdslGzfdqe extends GSybAbstractClass {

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

        // The rate bracket is looked up on srze - kcfy before the gross-up below, so the lookup
        // must run before sl and sskcsje are read below.
        double temYnssde = GSsdsjsUtilityCalc.addMany(
                mxvo.getSrze(), -GSsdsjsUtilityClass.calcKcfy6(mxvo));
        // 根据 srze - kcfy 确定税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(temYnssde,mxvo);

        // Gross-up: (srze - kcfy - sskcsje) / (1 - sl). For example, with srze - kcfy = 800,
        // sskcsje 0 and sl 0.2, the result is 800 / 0.8 = 1000.
        temYnssde = GSsdsjsUtilityCalc.divide(
                GSsdsjsUtilityCalc.addMany(temYnssde, -mxvo.getSskcsje()),
                GSsdsjsUtilityCalc.addMany(1.0, -mxvo.getSl()));

        return temYnssde;
    }

}
