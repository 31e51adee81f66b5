/*
 * Renders and edits one table column with a single object, which the constructor installs as both
 * the column's renderer and its editor. Cells render as centred text, on a background chosen from
 * the selection state and the row's JmfbmxVO. Editing uses a mapped combo box for column 2, a
 * calendar box for column 5 and a text field elsewhere. getTableCellEditorComponent records the
 * table, row and column that getCellEditorValue later reads, so it must run first for each edit.
 */
package com.mitetia.grsds.ui.sbxx;

import com.mitetia.grsds.modules.gsjs.jsvo.JmfbmxVO;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.ui.widget.MyTableModel;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCTextField;
import craky.util.UIUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.commons.lang.StringUtils;

public class SybxTableRenderer extends AbstractCellEditor implements
		TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 6395111345183337135L;
	/** 渲染用标签 **/
	private JLabel rendererComponent;
	private JTable table = null;
	/** 输入框单元格 **/
	private JCTextField editorTextField;
	/** 证件类型下拉框 **/
	private JMapComboBox sfzjlxBox;
	private JCCalendarComboBox bdsxrqBox;

	private int row;
	private int column;
	private JmfbmxVO vo;
	
	public SybxTableRenderer(TableColumn tc) {
		rendererComponent = new JLabel();
		rendererComponent.setOpaque(true);
		rendererComponent.setHorizontalAlignment(SwingConstants.CENTER);
		rendererComponent.setVerticalAlignment(SwingConstants.CENTER);
		rendererComponent.setFont(UIUtil.getDefaultFont());
		rendererComponent.setBorder(new MatteBorder(0, 0, 1, 0, new Color(243,243,243)));

		editorTextField = new JCTextField();
		editorTextField.setHorizontalAlignment(SwingConstants.CENTER);
		editorTextField.setFont(UIUtil.getDefaultFont());
		
		sfzjlxBox = new JMapComboBox(GrsdsUtil.sfzjlxVector);
		
		bdsxrqBox = new JCCalendarComboBox();
		
		tc.setCellEditor(this);
		tc.setCellRenderer(this);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		JmfbmxVO vo = (JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);

		// Selection takes priority over the mark: a jsbj of "1" turns the row yellow, while null,
		// blank or "0" leaves it white.
		if (isSelected) { // 背景
			rendererComponent.setBackground(new Color(192,226,247));// 被选中
		} else if(StringUtils.isNotBlank(vo.getJsbj()) && !vo.getJsbj().equals("0")){
			rendererComponent.setBackground(Color.yellow); // 有计算标记的行
		} else {
			rendererComponent.setBackground(Color.WHITE);
		}
		// 给行编辑器赋值
		switch (column) {
		default:
			rendererComponent.setText(value == null ? "" : value.toString());
			break;
		}
		
		rendererComponent.setVerticalAlignment(SwingConstants.CENTER);
		return rendererComponent;
	}

	@Override
	public Object getCellEditorValue() {

		// 获取行数据
		JmfbmxVO vo = null;
		
		switch (column) {
		
		case 2: // 证件类型
			
			// Looks up the row object by view row and writes both the type code and its label into
			// it, so the row changes even though only the label is returned.
			vo = (JmfbmxVO)((MyTableModel)table.getModel()).getRowDataOnViewAt(row);
			vo.setZjlxDm(sfzjlxBox.getSelectedKey());
			vo.setZjlx(sfzjlxBox.getSelectedValue());
			return vo.getZjlx();
			
		case 5: // 变动生效日期
			
			return bdsxrqBox.getDateString();

		default:
			// Writes the text into the table itself before returning it as the editor value.
			table.setValueAt(editorTextField.getText(),row,column);
			return editorTextField.getText();
		}

	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// The table is captured on the first edit only, and later calls reuse it.
		if (this.table == null) {
			this.table = table;
		}

		this.row = row;
		this.column = column;
		
		// 获取行对应数据
		JmfbmxVO vo = (JmfbmxVO)((MyTableModel)this.table.getModel()).getRowDataOnViewAt(row);
		this.vo = vo;

		switch (column) {
		
		case 2:// 证件类型
		
			// A null or empty code is passed to the box as null rather than as an empty string.
			if(StringUtils.isNotEmpty(vo.getZjlxDm())){
				sfzjlxBox.setSelectedValue(vo.getZjlxDm());
			}else{
				sfzjlxBox.setSelectedValue(null);
			}
			
			return sfzjlxBox;
			
		case 5: // 变动生效日期
			
			// The date box opens with the cell's current date, so stopping without a pick keeps it.
			bdsxrqBox.setDate(null);
			bdsxrqBox.setDateString(value == null ? "" : value.toString());
			return bdsxrqBox;

		default:
			
			// A null value starts the field empty rather than showing "null".
			editorTextField.setText(value == null ? "" : value.toString());
			return editorTextField;
		}
		
	}
}
