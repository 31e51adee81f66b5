/*
 * Employee-paid regular salary; gzfdbl is set to 0 before the parent's initialization runs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 正常工资薪金-个人负担：雇主负担比例为0
 */
public class GSybGnGzxjYdgxZfsk extends GSybGnGzxjYdgxGzfddl {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setGzfdbl(0.0);
		super.initData(mxvo);
	}
}
