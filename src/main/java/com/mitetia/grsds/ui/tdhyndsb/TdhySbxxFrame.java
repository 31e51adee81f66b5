/*
 * Opens an SbxxFrame with the given declaration type and starting table, passing null as the last
 * super argument. It then turns on the global tdhy flag and titles the window with the period
 * start and end from GrsdsCurrentUser, labelled as a correction when sblxdm is "1" and as normal
 * otherwise.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 特定行业年度申报界面：沿用个税明细申报界面及其境内、境外表格，所得期间为申报条件设置中选择的年度
 * （GrsdsCurrentUser.getSkssqs() 至 getSkssqz()）。GrsdsCurrentUser.isTdhy() 为 true 时按年度申报。
 */
public class TdhySbxxFrame extends SbxxFrame {

	private static final long serialVersionUID = 3365017412086931749L;

	/**
	 * @param sblxdm 申报类型：0正常申报，1更正申报
	 * @param type 先显示的表格：0境内人员，1境外人员
	 * 其余参数调用处都为 null，不使用
	 */
	public TdhySbxxFrame(String sblxdm, int type, Object arg1, Object arg2, Object arg3, Object arg4) {
		super(sblxdm, type, arg1, arg2, arg3, arg4, null);
		GrsdsCurrentUser.setTdhy(true);
		setTitle("特定行业个人所得税年度申报 - " + GrsdsCurrentUser.getSkssqs() + " 至 " + GrsdsCurrentUser.getSkssqz() + " - "
				+ ("1".equals(sblxdm) ? "更正申报" : "正常申报"));
		// 年度申报只在本界面打开期间有效
		addWindowListener(new WindowAdapter() {
			// windowClosed fires only after the window is disposed, which clears the global flag
			// again.
			@Override
			public void windowClosed(WindowEvent e) {
				GrsdsCurrentUser.setTdhy(false);
			}
		});
	}
}
