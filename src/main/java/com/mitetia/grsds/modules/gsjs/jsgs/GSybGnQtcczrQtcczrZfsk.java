/*
 * Computes a property-transfer item's taxable amount by subtracting ccyzje, yxkcfye and zykcjze
 * from srze. For sdxmdm "0999" it also subtracts qtje, sqnje, sqsyjkbxje and sqtzdkje. For every
 * other code, clearUnusedChild zeroes those four fields, so both methods test the same string and
 * must stay in step. clearUnusedChild also zeroes the insurance, mssre and fdjcfye fields and
 * fixes sl at 0.20 rather than looking up a bracket.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 财产转让所得的计算。
 * <p>
 * 计税金额：
 * - 若 sdxmdm == 0999：srze-ccyzje-yxkcfye-zykcjze-qtje-sqnje-sqsyjkbxje-sqtzdkje;
 * - 否则：srze-ccyzje-yxkcfye-zykcjze
 */
public class GSybGnQtcczrQtcczrZfsk extends GSybAbstractClass {

    /**
     * 清理无关字段：sdxmdm 不为 0999 时另清理 qtje、sqnje、sqsyjkbxje、sqtzdkje；税率固定为 0.2。
     */
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {

        // A null sdxmdm takes this branch, because the literal is the receiver of equals.
        if (!"0999".equals(mxvo.getSdxmdm())){
            //若不是0999，这部分字段内容置为0
            mxvo.setQtje(0.0);
            mxvo.setSqnje(0.0);
            mxvo.setSqsyjkbxje(0.0);
            mxvo.setSqtzdkje(0.0);
        }
        //清除不需要的字段内容
        mxvo.setJbyanglaobxje(0.0);
        mxvo.setJbyiliaobxje(0.0);
        mxvo.setSybxje(0.0);
        mxvo.setSl(0.20);
        mxvo.setMssre(0.0);
        mxvo.setFdjcfye(0.0);

    }

    /**
     * 计算缴税金额：
     * - 若 sdxmdm == 0999，另减去 qtje、sqnje、sqsyjkbxje、sqtzdkje
     * - 否则仅计算 srze - ccyzje - yxkcfye - zykcjze。
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {

        if ("0999".equals(mxvo.getSdxmdm())){
            //若为0999，另减除qtje、sqnje、sqsyjkbxje、sqtzdkje部分
            return GSsdsjsUtilityCalc.addMany(
                    mxvo.getSrze(),
                    -mxvo.getCcyzje(),
                    -mxvo.getYxkcfye(),
                    -mxvo.getZykcjze(),
                    -mxvo.getQtje(),
                    -mxvo.getSqnje(),
                    -mxvo.getSqsyjkbxje(),
                    -mxvo.getSqtzdkje());

        }


        // For example, srze 10000, ccyzje 6000, yxkcfye 500 and zykcjze 300 give 3200.
        return GSsdsjsUtilityCalc.addMany(
                    mxvo.getSrze(),
                    -mxvo.getCcyzje(),
                    -mxvo.getYxkcfye(),
                    -mxvo.getZykcjze());


    }

}
