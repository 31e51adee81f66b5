/*
 * Installs itself as the renderer for column 1 of a MyTable, and a DefaultCellEditor around a
 * combo box of the given file headers as that column's editor. It then hands the box to the table.
 * When rendering, each cell value is expected to be a one-entry map, and the text of its value is
 * shown.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import java.awt.Component;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * 导入列对照表第 1 列（文件列头）的渲染和编辑：显示所选文件列的列头，编辑时从文件列头下拉框中选择。
 * 创建时把自己装到表格上，并把下拉框交给表格（MyTable.getEditorBox）。
 */
public class XzldrTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3302419604180768214L;

	/**
	 * @param columnNames 文件列头，每项是只有一项的 Map：列索引 -> 列头文字
	 */
	public XzldrTableRenderer(MyTable table, Vector<Map<Integer, String>> columnNames) {
		JComboBox<Object> editorBox = new JComboBox<Object>(new Vector<Object>(columnNames));
		// The box starts with no item selected, rather than the first file header.
		editorBox.setSelectedIndex(-1);
		TableColumn column = table.getColumnModel().getColumn(1);
		column.setCellRenderer(this);
		column.setCellEditor(new DefaultCellEditor(editorBox));
		table.setEditorBox(editorBox);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		String text = "";
		// Values that are not maps, or are empty maps, render as blank; this includes null before
		// any choice. For example, {3=Name} shows Name.
		if (value instanceof Map && !((Map<?, ?>) value).isEmpty()) {
			text = String.valueOf(((Map<?, ?>) value).values().iterator().next());
		}
		return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
	}
}
