/*
 * Regular salary with the employer paying all the tax; gzfdbl is set to 1 before the parent's
 * initialization runs.
 */
package com.mitetia.grsds.modules.gsjs.jsgs;

import com.mitetia.grsds.modules.gsjs.exception.TaxBaseBizException;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 正常工资薪金-雇主负担全额税款：雇主负担比例为1
 */
public class GSybGnGzxjYdgxGzfdqe extends GSybGnGzxjYdgxGzfddl {

	@Override
	public void initData(GSmxjsVO mxvo) throws TaxBaseBizException {
		mxvo.setGzfdbl(1.0);
		super.initData(mxvo);
	}
}
