/*
 * Makes an already visible window behave like a modal child: the owner is disabled until the child
 * is closed or hidden, and is then re-enabled and brought to the front.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * 让一个已显示的窗口像模式窗口一样压在所有者窗口上：窗口显示期间所有者不可用，
 * 窗口关闭或隐藏后所有者恢复可用并回到前面。
 */
public class ModelUtil {

	public static ModelUtil newInstance() {
		return new ModelUtil();
	}

	public void setModel(final Window owner, final Window child) {
		if (!child.isVisible()) {
			return; // 已经关闭的窗口（例如模式窗口）不再压住所有者
		}
		owner.setEnabled(false);
		// The one-element array is a mutable flag the anonymous classes can share; a child can
		// report both a hide and a close, and the flag makes the restore run only once.
		final boolean[] restored = new boolean[1];
		final Runnable restore = new Runnable() {
			public void run() {
				if (!restored[0]) {
					restored[0] = true;
					owner.setEnabled(true);
					owner.toFront();
				}
			}
		};
		child.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				restore.run();
			}
		});
		child.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentHidden(ComponentEvent e) {
				restore.run();
			}
		});
		child.toFront();
	}
}
