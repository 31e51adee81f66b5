package com.mitetia.grsds.ui.sbxx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 申报信息录入查询管理者：表格面板的查询、导入、导出、显示列设置、申报条件设置和帮助按钮
 */
public class SbxxLrMgr implements ActionListener {

	private SbTableFrame tableFrame;

	public SbxxLrMgr(SbTableFrame tableFrame) {
		this.tableFrame = tableFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}
