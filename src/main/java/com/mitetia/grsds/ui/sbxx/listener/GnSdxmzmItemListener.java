/*
 * Passes item events on to the dialog's own itemStateChanged, but only those whose source is the
 * dialog's sdxmzm combo box; events from any other source are dropped.
 */
package com.mitetia.grsds.ui.sbxx.listener;

import com.mitetia.grsds.ui.sbxx.AddGnSbxxDialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * 境内申报信息界面所得子目下拉框的监听：选中所得子目时按界面的所得子目规则控制各项是否可编辑
 */
public class GnSdxmzmItemListener implements ItemListener {

	private AddGnSbxxDialog dialog;

	public GnSdxmzmItemListener(AddGnSbxxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == dialog.getSdxmzmbox()) {
			dialog.itemStateChanged(e);
		}
	}
}
