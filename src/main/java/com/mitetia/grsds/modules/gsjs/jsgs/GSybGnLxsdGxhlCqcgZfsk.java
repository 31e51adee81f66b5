/*
 * Long-held listed dividends: all of srze is recorded as mssre after the parent's clearing step,
 * so this value is the one that stands.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 上市及挂牌公司股息红利所得-长期持股（一年以上）：暂免征收，全额作为免税收入额
 */
public class GSybGnLxsdGxhlCqcgZfsk extends GSybGnLxsdGxhlfdslZfsk {

	@Override
	protected void clearUnusedChild(GSmxjsVO mxvo) throws TaxBaseBizException {
		super.clearUnusedChild(mxvo);
		mxvo.setMssre(mxvo.getSrze());
	}
}
