/*
 * A JButton with 2-pixel left and right margins, no top or bottom margin, and no painted focus
 * outline.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * 界面上的普通按钮：窄边距，不画焦点框，文字可以是 HTML
 */
public class JMButton extends JButton {

	private static final long serialVersionUID = 1652095232127460331L;

	public JMButton(String text) {
		super(text);
		setMargin(new Insets(0, 2, 0, 2));
		setFocusPainted(false);
	}
}
