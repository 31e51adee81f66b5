/*
 * Base for a one-off bonus. clearUnusedChild zeros every other deduction and sets fdjcfye from the
 * lookupYcjjCe lookup. calcYingnseje chooses the rate bracket from one twelfth of the taxable
 * amount but applies it to the whole amount. Subclasses supply calcJsje.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityBqsbls;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 一次性奖金计算抽象类
 */

public abstract class GSybGnGzxjYcjj extends GSybAbstractClass {


    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        super.initData(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        // clearSj2 runs first, then this method zeros the annuity, other, exempt and allowed-tax
        // fields.
        GSsdsjsUtilityClass.clearSj2(mxvo);
        // 年金金额
        mxvo.setNjje(0.0);
        // 其他扣除
        mxvo.setQtje(0.0);
        mxvo.setSqnje(0.0);
        mxvo.setSqsyjkbxje(0.0);
        mxvo.setSqtzdkje(0.0);
        // 免税收入额
        mxvo.setMssre(0.0);
        // 允许扣除的税费
        mxvo.setYxkcfye(0.0);
        // 减除费用
        mxvo.setFdjcfye(GSsdsjsUtilityBqsbls.lookupYcjjCe(mxvo));
    }

 

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 应纳税额=计税金额*税率-速算扣除数
        double jsje = mxvo.getYingnssde();
        if (jsje <= 0) {
            jsje = 0;
        }
        // 按十二个月平均后查询税率和速算扣除数
        GSsdsjsUtilityClass.calcHsSlAndSskcs(GSsdsjsUtilityCalc.divide(jsje, 12.0), mxvo);
        // The rate applies to the full amount, and the quick deduction is taken only once.
        // Example: jsje 24000 is looked up at 2000 a month. If that gives sl 0.1 and sskcsje 105,
        // the tax is 2400 - 105 = 2295.
        return GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()), -mxvo.getSskcsje()});
    }

}
