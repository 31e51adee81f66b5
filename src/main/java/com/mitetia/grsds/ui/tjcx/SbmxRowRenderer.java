/*
 * Renders every cell of the detail table as one reused, centred HTML label. The constructor
 * installs the renderer and a MyTableCellEditor on a column. Each paint call resets the border and
 * background, looks up the row's GSmxjsVO through the table's MyTableModel, and replaces the
 * incoming value for amount and remark columns, chosen by model column index.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.MyTableCellEditor;
import com.mitetia.grsds.ui.widget.MyTableModel;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCLabel;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class SbmxRowRenderer extends JCLabel implements
		TableCellRenderer, Serializable {

	private static final long serialVersionUID = 4673604758382039416L;

	public SbmxRowRenderer(TableColumn tableColumn) {
		super();
		setBackgroundAlpha(1f);
		// The column keeps this single instance for all of its cells, so border, background,
		// alignment and text must all be set again on every call below.
		tableColumn.setCellRenderer(this);
		tableColumn.setCellEditor(new MyTableCellEditor());
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBorder(new MatteBorder(0, 0, 1, 0,
				new Color(243, 243, 243)));
		if (isSelected) {
			setBackground(new Color(192, 226, 247));
		} else {
			setBackground(Color.WHITE);
		}
		MyTableModel tableModel = (MyTableModel) table.getModel();
		// The row lookup uses the view row that JTable passes in, while the switch uses the model
		// column index, so each case stays tied to its data field even when columns are moved.
		GSmxjsVO vo = (GSmxjsVO) tableModel.getRowDataOnViewAt(row);
		// Case numbers are positions in ShowMxDialog's column and getter lists, e.g. 10 is the
		// getSrze column; columns without a case keep the value JTable passed in.
		switch (table.convertColumnIndexToModel(column)) {
		case 10:// 本次申报收入额
			value = getDoubleStr(vo.getSrze());
			break;
		case 11:// 免税收入额
			value = getDoubleStr(vo.getMssre());
			break;
		case 12:// 减：基本养老保险费
			value = NumberUtil.doubleToStr(vo.getJbyanglaobxje());
			break;
		case 13:// 减：基本医疗保险
			value = NumberUtil.doubleToStr(vo.getJbyiliaobxje());
			break;
		case 14:// 减：失业保险
			value = NumberUtil.doubleToStr(vo.getSybxje());
			break;
		case 15:// 减：住房公积金
			value = NumberUtil.doubleToStr(vo.getZfgjjje());
			break;
		case 16:// 减：财产原值
			value = NumberUtil.doubleToStr(vo.getCcyzje());
			break;
		case 17:// 减：允许扣除的税费
			value = NumberUtil.doubleToStr(vo.getYxkcfye());
			break;
		case 18:// 减:年金
			value = getDoubleStr(vo.getSqnje());
			break;
		case 19:// 减:商业健康保险
			value = getDoubleStr(vo.getSqsyjkbxje());
			break;
		case 20:// 减：投资抵扣
			value = getDoubleStr(vo.getSqtzdkje());
			break;
		case 21:// 减：其他扣除
			value = NumberUtil.doubleToStr(vo.getQtje());
			break;
		case 22:// 合计
			value = NumberUtil.doubleToStr(vo.getHjje());
			break;
		case 27:// 雇主负担税额
			value = getDoubleStr(vo.getGzfdse());
			break;
		case 28:// 应纳税所得额
			value = getDoubleStr(vo.getYingnssde());
			break;
		case 31:// 应纳税额
			value = getDoubleStr(vo.getYingnseje());
			break;
		case 32:// 批准减免税额
			value = getDoubleStr(vo.getPzjmje());
			break;
		case 33:// 可抵缴税额
			value = getDoubleStr(vo.getPzdjje());
			break;
		case 34:// 已申报应纳税额
			value = getDoubleStr(vo.getYinseje());
			break;
		case 35:// 应补（退）税款
			value = getDoubleStr(vo.getBqybtseje());
			break;
		case 36:// 本年累计已纳税额
			value = getDoubleStr(vo.getBnljynse());
			break;
		case 37:// 境内企业支付已申报收入额
			value = getDoubleStr(vo.getYsbjnqyzfje());
			break;
		case 38:// 境外企业支付已申报收入额
			value = getDoubleStr(vo.getYsbjwqyzfje());
			break;
		case 39:// 已申报收入额总额
			value = getDoubleStr(vo.getYsbsrje());
			break;
		case 40:// 备注
			// A null remark becomes an empty string, so the cell shows nothing.
			value = vo.getSqbz() == null ? "" : vo.getSqbz();
			break;
		default:
			break;
		}
		setHorizontalAlignment(SwingConstants.CENTER);
		// A null value clears the text left over from the previously painted cell.
		setText(value != null ? "<html>" + value.toString() + "</html>" : "");
		return this;
	}

	/**
	 * Rounds half up to two decimals and prints without an exponent, e.g. 1234.5 gives 1234.50 and
	 * 1.0E7 gives 10000000.00; since new BigDecimal(double) keeps the exact binary value, 2.675,
	 * stored just below that, gives 2.67.
	 */
	private String getDoubleStr(double num) {
		BigDecimal d = new BigDecimal(num).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		return d.toPlainString();
	}
}
