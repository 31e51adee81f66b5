/*
 * Medium-held listed dividends: half of srze is recorded as mssre after the parent's clearing
 * step, so 10000 gives 5000, and this value is the one that stands.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.GSsdsjsUtilityCalc;
import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 上市及挂牌公司股息红利所得-中期持股（一个月以上至一年）：减按50%计入应纳税所得额，另50%作为免税收入额
 */
public class GSybGnLxsdGxhlZqcgZfsk extends GSybGnLxsdGxhlfdslZfsk {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.clearUnusedChild(mxvo);
		mxvo.setMssre(GSsdsjsUtilityCalc.mul(mxvo.getSrze(), 0.5));
	}
}
