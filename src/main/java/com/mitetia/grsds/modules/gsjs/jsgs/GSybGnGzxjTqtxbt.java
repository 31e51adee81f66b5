/*
 * Base for a lump sum that is spread over a count of months. initData counts the months from
 * srssqq_ca to srssqz_ca into tqtxYfs. clearUnusedChild zeros exempt income and sets fdjcfye from
 * sdlyd. calcYingnseje divides yingnssde by those months, looks up the rate on the monthly share,
 * and multiplies the monthly tax back. Subclasses supply calcJsje and can read tqtxYfs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 提前退休一次性补贴收入计算抽象类
 */

public abstract class GSybGnGzxjTqtxbt extends GSybAbstractClass {

    /** 提前退休月份数 */
    protected int tqtxYfs = 0;


    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
        // The month count is kept on the instance for calcYingnseje and for subclass calcJsje.
        this.tqtxYfs = GSsdsjsUtilityClass.calcSsqjYfs(mxvo.getSrssqq_ca(), mxvo.getSrssqz_ca());
        super.initData(mxvo);
    }

    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
        mxvo.setMssre(0.0);
        // Any sdlyd other than "0" or "1" leaves fdjcfye unchanged.
        if ("0".equals(mxvo.getSdlyd())) {
            mxvo.setFdjcfye(3500.0);
        }
        if ("1".equals(mxvo.getSdlyd())) {
            mxvo.setFdjcfye(4800.0);
        }

  }


    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        // 除以提前退休月份
        double jsje = GSsdsjsUtilityCalc.divide(mxvo.getYingnssde(), this.tqtxYfs);
        // A loss is treated as 0 before the rate lookup.
        if (jsje <= 0) {
            jsje = 0;
        }
        // 查询税率和速算扣除数
        GSsdsjsUtilityClass.calcHsSlAndSskcs(jsje, mxvo);
        // 应纳税额
        double yingnseje = GSsdsjsUtilityCalc.addMany(new double[]{GSsdsjsUtilityCalc.mul(jsje, mxvo.getSl()), -mxvo.getSskcsje()});
        // Example: yingnssde 60000 over 12 months gives 5000 a month. If the lookup sets sl 0.1
        // and sskcsje 105, that is 395 a month, times 12 = 4740.
        yingnseje = GSsdsjsUtilityCalc.mul(yingnseje, this.tqtxYfs);
        return yingnseje;
    }


}
