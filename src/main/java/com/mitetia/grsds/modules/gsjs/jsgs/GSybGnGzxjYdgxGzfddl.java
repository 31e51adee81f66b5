/*
 * Handles pay where the employer bears a share, gzfdbl, of the tax. clearUnusedChild zeros ccyzje
 * and sets fdjcfye from sdlyd and the item codes, with code 0104 set to 0 last. calcJsje sums the
 * deductions into hjje and looks up the rate from the net taxable amount. It then grosses that
 * amount up using only the employer's share of the rate and the quick deduction. doOthers adds the
 * employer-borne share of the tax to income.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityClass;
import com.mitetia.grsds.modules.gsjs.GSybAbstractClass;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

public class GSybGnGzxjYdgxGzfddl extends GSybAbstractClass {
	
	@Override
    public void initData(GSmxjsVO mxvo)throws TaxBaseBizException{
		super.initData(mxvo);
    }
	
    @Override
    protected void clearUnusedChild(GSmxjsVO mxvo)throws TaxBaseBizException{
        // ccyzje is zeroed here, so it adds nothing to the hjje sum in calcJsje.
        mxvo.setCcyzje(0.0);
        
        // Sdlyd "0" gets 4800 only for item 0101 with one of the three listed sub-codes, and 3500
        // otherwise. "1" always gets 4800 and also runs clearSj. Any other value leaves fdjcfye as
        // it was. 外籍人员数月奖金（0104）作为一个月的工资薪金全额计税，不减除费用。
        if ("0".equals(mxvo.getSdlyd())&&"0101".equals(mxvo.getSdxmdm())&& java.util.Arrays.asList("010103","010102","010101").contains(mxvo.getSdxmzmdm())){
        	mxvo.setFdjcfye(4800.0);
        }else if("0".equals(mxvo.getSdlyd())){
        	mxvo.setFdjcfye(3500.0);
        }
        if ("1".equals(mxvo.getSdlyd())){
        	mxvo.setFdjcfye(4800.0);
        	GSsdsjsUtilityClass.clearSj(mxvo);
        }
        // This check runs last, so 0104 ends with 0 whatever sdlyd set.
        if ("0104".equals(mxvo.getSdxmdm())){
        	mxvo.setFdjcfye(0.0);
        }
    }
    
    @Override
    public double calcJsje(GSmxjsVO mxvo)throws TaxBaseBizException{
    	// 计税金额=（收入总额-免税收入额-合计金额-减除费用-速算扣除数*雇主负担比例）/（1-税率*雇主负担比例）
   	
        double hjje = GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getJbyanglaobxje(), mxvo.getJbyiliaobxje(), mxvo.getSybxje(), mxvo.getZfgjjje(), 
        		mxvo.getQtje(),	mxvo.getSqnje(), mxvo.getSqsyjkbxje(), mxvo.getSqtzdkje(), mxvo.getNjje(), mxvo.getCcyzje(), mxvo.getYxkcfye()});
        mxvo.setHjje(hjje);
        double jsje=GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), -mxvo.getMssre(), -mxvo.getHjje(), -mxvo.getFdjcfye()});
        // 查询税率和速算扣除数
        GSsdsjsUtilityClass.calcBhsSlAndSskcs(jsje,mxvo);
        jsje=GSsdsjsUtilityCalc.addMany(new double[]{jsje, -GSsdsjsUtilityCalc.mul(mxvo.getSskcsje(), mxvo.getGzfdbl())});
        // Example: jsje 10000, sskcsje 555, gzfdbl 0.5, sl 0.2 gives 9722.5 / 0.9 ≈ 10802.78. With
        // gzfdbl 0 the amount is unchanged.
        jsje=GSsdsjsUtilityCalc.divide(jsje,GSsdsjsUtilityCalc.addMany(new double[]{1.0, -GSsdsjsUtilityCalc.mul(mxvo.getSl(),mxvo.getGzfdbl())}));
        
        // A negative result is floored to 0.
        return jsje>0.0 ? jsje:0.0;

    }
    
    @Override
    public void doOthers(GSmxjsVO mxvo) throws TaxBaseBizException {
        // Reads yingnseje, so this must run after the tax step.
        calcHssreje(mxvo);
    }

    /** 含税收入额=收入总额+应纳税额*雇主负担比例 **/
    public static void calcHssreje(GSmxjsVO mxvo) throws TaxBaseBizException{
        double gzfdse = GSsdsjsUtilityCalc.mul(mxvo.getYingnseje(), mxvo.getGzfdbl());
        mxvo.setHssreje(GSsdsjsUtilityCalc.addMany(new double[]{mxvo.getSrze(), gzfdse}));
    }
}
