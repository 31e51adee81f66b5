/*
 * Editor that never starts editing: isCellEditable is false, and if a component is still requested
 * it is a label showing the value's text, never an input.
 */
package com.mitetia.grsds.ui.widget;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * 只读列的编辑器：单元格不进入编辑状态
 */
public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = -2372719213506376871L;

	private JLabel label = new JLabel();

	@Override
	public boolean isCellEditable(EventObject e) {
		return false;
	}

	@Override
	public Object getCellEditorValue() {
		// MyTableModel.setValueAt ignores null, so even a stopped edit writes nothing back.
		return null;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		label.setText(value == null ? "" : value.toString());
		return label;
	}
}
