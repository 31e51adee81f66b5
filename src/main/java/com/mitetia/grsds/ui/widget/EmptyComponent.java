/*
 * A bare JComponent marked non-opaque, so whatever lies behind it shows through.
 */
package com.mitetia.grsds.ui.widget;

import javax.swing.JComponent;

/**
 * 透明容器，自身不画任何东西，只用来摆放其他控件
 */
public class EmptyComponent extends JComponent {

	private static final long serialVersionUID = -5480370153546317342L;

	public EmptyComponent() {
		super();
		setOpaque(false);
	}
}
