/*
 * Starts the client. It copies the version settings into the session holder, then opens the login
 * window on the Swing event thread, and the login window later calls openMainFrame.
 */
package com.mitetia.grsds;

import javax.swing.SwingUtilities;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.PropertiesConfigManager;
import com.mitetia.grsds.ui.login.TystLogin;

/**
 * 程序入口：读取配置，打开登录窗口，登录成功后打开主窗口
 */
public class GrsdsAPP {

	/**
	 * Set in main before login; MainFrame passes it to the password dialog.
	 */
	public static GrsdsAPP grsdsAPP;

	private MainFrame mainFrame;

	public static void main(String[] args) {
		GrsdsCurrentUser.setApp_version(PropertiesConfigManager.getProperty("app_version", ""));
		GrsdsCurrentUser.setResource_version(PropertiesConfigManager.getProperty("resource_version", ""));
		grsdsAPP = new GrsdsAPP();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new TystLogin(grsdsAPP);
			}
		});
	}

	/** 登录成功后打开主窗口 */
	public void openMainFrame() {
		mainFrame = new MainFrame();
		mainFrame.setVisible(true);
	}

	public MainFrame getMainFrame() {
		return mainFrame;
	}
}
