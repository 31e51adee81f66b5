/*
 * Shared renderer for the restricted-share table. One label is reused for every cell, coloured by
 * selection and by the row's calculation flag, and amount columns are rounded to two decimals.
 * Constructing it installs it as the column's renderer and installs a MyTableCellEditor as the
 * column's editor, so the column is display-only.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.ui.widget.MyTableCellEditor;
import com.mitetia.grsds.ui.widget.MyTableModel;

import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

/**
 * 限售股明细表格的列渲染：金额列保留两位小数，计税有错的行为黄色；单元格只读，修改用编辑窗口
 */
public class XsgRowRenderer implements TableCellRenderer {

	/** 金额列：每股计税价格、转让收入额、原值、合理税费、小计、应纳税所得额、扣缴税额 */
	private static final int[] JE_COLUMNS = { 7, 9, 10, 11, 12, 13, 15 };

	/**
	 * One label serves every cell, so background, text and tooltip are all set on each call to
	 * clear what the previous cell left.
	 */
	private JLabel label;

	public XsgRowRenderer(TableColumn tc) {
		label = new JLabel();
		label.setOpaque(true);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(UIUtil.getDefaultFont());
		label.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243, 243, 243)));
		tc.setCellRenderer(this);
		tc.setCellEditor(new MyTableCellEditor());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The row object is read through the view row, so the colour follows the record across
		// paging; the cast requires a MyTableModel holding XsgZrsdVo rows.
		XsgZrsdVo vo = (XsgZrsdVo) ((MyTableModel<?>) table.getModel()).getRowDataOnViewAt(row);
		if (isSelected) {
			label.setBackground(new Color(192, 226, 247));
		} else if ("1".equals(vo.getJsbj())) {
			label.setBackground(Color.yellow);
		} else {
			label.setBackground(Color.WHITE);
		}
		String text = value == null ? "" : value.toString();
		// JE_COLUMNS holds model indices, so the view column is converted first.
		int modelColumn = table.convertColumnIndexToModel(column);
		for (int c : JE_COLUMNS) {
			if (c == modelColumn && StringUtils.isNotBlank(text)) {
				// MyTableModel hands doubles over as text, so "1234.5" becomes "1234.50" and
				// "1.0E7" becomes "10000000.00". Blank cells are skipped because new
				// BigDecimal("") throws.
				text = new BigDecimal(text).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
			}
		}
		label.setText(text);
		label.setToolTipText(text.length() > 0 ? text : null);
		return label;
	}
}
