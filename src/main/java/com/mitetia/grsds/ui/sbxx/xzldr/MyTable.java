/*
 * A JTable over a DefaultTableModel built from the given rows and headers, where only column 1 is
 * editable. Header dragging is turned off so column positions stay fixed. It also holds a combo
 * box reference, which XzldrTableRenderer sets when it installs the column 1 editor.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * 导入列对照表：第 0 列是表格列头（不可编辑），第 1 列是对应的文件列头（用下拉框编辑）。
 */
public class MyTable extends JTable {

	private static final long serialVersionUID = 5541932880463171452L;

	/** 第 1 列的编辑下拉框，由列的编辑器设置 */
	private JComboBox<?> editorBox;

	public MyTable(Object[][] rowData, Object[] columnNames) {
		super(new DefaultTableModel(rowData, columnNames) {

			private static final long serialVersionUID = -1850239014447183373L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return column == 1;
			}
		});
		getTableHeader().setReorderingAllowed(false);
	}

	public JComboBox<?> getEditorBox() {
		return editorBox;
	}

	public void setEditorBox(JComboBox<?> editorBox) {
		this.editorBox = editorBox;
	}
}
