/*
 * Empty Swing panel with no fields or behavior of its own.
 */
package com.mitetia.grsds.ui.login;

import javax.swing.JPanel;

/**
 * 网络设置面板（登录窗口只声明了它，菜单项“网络设置”未使用）
 */
public class NetConnPane extends JPanel {

	private static final long serialVersionUID = 1L;
}
