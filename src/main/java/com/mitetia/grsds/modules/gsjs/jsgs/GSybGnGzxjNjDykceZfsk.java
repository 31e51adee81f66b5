/*
 * Turns the parent calculation into pass-throughs. Initialisation and both clearing hooks do
 * nothing, and each calc method returns the figure already on mxvo. Only doOthers writes a field,
 * setting hjje to the sum of eleven deduction fields.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnGzxjNjDykceZfsk extends GSybGnGzxjNjDykce {


    @Override
    public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
    }

    /**
     * Emptying both clearUnused and clearUnusedChild means no field is zeroed for this item.
     */
    @Override
    public void clearUnused(GSmxjsVO vo)  throws TaxBaseBizException {
    }
    
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
    }

    /**
     * Each calc method returns a stored value, so the caller must already have filled yingnssde,
     * yingnseje, yingkjse and bqybtseje.
     */
    @Override
    public double calcJsje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getYingnssde();
    }

    @Override
    public double calcYingnseje(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getYingnseje();
    }

    @Override
    public double calcYingkjse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getYingkjse();
    }

    @Override
    public double calcGrsdsBqybtse(GSmxjsVO mxvo) throws TaxBaseBizException {
        return mxvo.getBqybtseje();
    }

    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Each deduction field counts here, including njje and ccyzje. A field left at 0 adds
        // nothing.
        double hjje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getCcyzje(), mxvo.getZfgjjje(), mxvo.getYxkcfye(), mxvo.getNjje(), mxvo.getQtje(),
                mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje()});
        mxvo.setHjje(hjje);
    }

}
