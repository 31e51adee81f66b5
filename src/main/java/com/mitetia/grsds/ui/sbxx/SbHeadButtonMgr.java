/*
 * Handles the button bar of one declaration table, domestic for type 0 and foreign otherwise. Add
 * and edit open the matching input dialog. Delete and clear change the table's data list, then
 * renumber the rows and refresh. Batch change opens PlxgDialog, which calls back into plxg, and
 * template download is handed to SbxxLrMgr.xzmb. The table is looked up through the frame on every
 * action instead of being stored.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.JMPageTable;

import craky.componentc.JCMessageBox;

/**
 * 申报表格面板按钮栏的管理者：添加行、编辑行、删除行、清空数据、批量修改
 */
public class SbHeadButtonMgr implements ActionListener {

	private SbxxFrame frame;

	/** 0 gn表格，1 gw表格 */
	private int type;

	public SbHeadButtonMgr(SbxxFrame frame, int type) {
		this.frame = frame;
		this.type = type;
	}

	/**
	 * 本管理者对应的表格。管理者在表格面板建好之前就已创建，所以在动作发生时才取
	 */
	private JMPageTable getTable() {
		return type == 0 ? frame.getGnTableFrame().getGnTable() : frame.getGwTableFrame().getGwTable();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("ADDROW".equals(cmd)) {
			openSbxxDialog(0, null);
		} else if ("EDITROW".equals(cmd)) {
			// Edit works on the single selected row as given by the model, and a null result means
			// nothing is selected.
			GSmxjsVO vo = (GSmxjsVO) getTable().getModel().getSelectedRowData();
			if (vo == null) {
				JCMessageBox.createInformationMessageBox(frame, "信息提示", "请先选择要编辑的行！").open();
				return;
			}
			openSbxxDialog(1, vo);
		} else if ("DELETEROW".equals(cmd)) {
			// Rows are collected through the model's view-to-data mapping before anything is
			// removed, so sorting, filtering and index shifts during removal do not hit the wrong
			// rows.
			List<GSmxjsVO> rows = getSelectedRows();
			if (rows.isEmpty()) {
				JCMessageBox.createInformationMessageBox(frame, "信息提示", "请先选择要删除的行！").open();
				return;
			}
			List<?> data = getTable().getData();
			for (GSmxjsVO vo : rows) {
				// Removal is by object, so each chosen row removes its first equal element from
				// the data list.
				data.remove(vo);
			}
			updateTable();
		} else if ("CLEARALL".equals(cmd)) {
			// Data is cleared only when open() returns 4; any other answer leaves the table
			// unchanged.
			if (JCMessageBox.createQuestionMessageBox(frame, "清空数据", "您确认清空页面上所有数据吗？").open() == 4) {
				getTable().getData().clear();
				updateTable();
			}
		} else if ("PLXG".equals(cmd)) {
			List<GSmxjsVO> rows = getSelectedRows();
			if (rows.isEmpty()) {
				JCMessageBox.createInformationMessageBox(frame, "信息提示", "请先选择要批量修改的行！").open();
				return;
			}
			new PlxgDialog(frame, this, type, rows).setVisible(true);
		} else if ("XZMB".equals(cmd)) {
			SbxxLrMgr.xzmb(frame, type);
		}
		// DRYGXX（导入员工信息）暂不处理
	}

	/** 0 添加，1 修改所选行 */
	private void openSbxxDialog(int mode, GSmxjsVO vo) {
		if (type == 0) {
			new AddGnSbxxDialog(frame, mode, vo).setVisible(true);
		} else {
			new AddGwSbxxDialog(frame, mode, vo).setVisible(true);
		}
	}

	/** 表格上选中的各行数据 */
	private List<GSmxjsVO> getSelectedRows() {
		JMPageTable table = getTable();
		List<GSmxjsVO> rows = new ArrayList<GSmxjsVO>();
		// View indexes from the JTable are converted by the model, so a filtered or sorted view
		// still yields the right objects.
		for (int viewRow : table.getTable().getSelectedRows()) {
			rows.add((GSmxjsVO) table.getModel().getRowDataOnViewAt(viewRow));
		}
		return rows;
	}

	/** 重排序号并刷新表格 */
	private void updateTable() {
		List<?> data = getTable().getData();
		for (int i = 0; i < data.size(); i++) {
			((GSmxjsVO) data.get(i)).setId(i + 1);
		}
		getTable().updateTableByManipule();
	}

	/**
	 * 批量修改：把各行的属性 property 设为 text（按属性的类型转换，数值为空时为0），
	 * 再同编辑界面的确定一样重算合计的收入额并计税，然后刷新表格及合计
	 */
	public void plxg(List<GSmxjsVO> rows, String property, String text) throws Exception {
		Method setter = null;
		// For example "srze" gives "setSrze".
		String setName = "set" + StringUtils.capitalize(property);
		for (Method m : GSmxjsVO.class.getMethods()) {
			// The last public one-argument method with that name wins; if there is none, setter
			// stays null.
			if (m.getName().equals(setName) && m.getParameterTypes().length == 1) {
				setter = m;
			}
		}
		Class<?> t = setter.getParameterTypes()[0];
		// Trimmed text is used for numeric conversion, while string properties receive the
		// untrimmed text.
		String s = StringUtils.trimToEmpty(text);
		Object value;
		// Conversion runs once, before the loop, so an invalid number changes no row at all.
		try {
			if (t == double.class) {
				// Empty text gives 0, "12.5" gives 12.5, and "abc" raises NumberFormatException,
				// which becomes the message shown by the dialog.
				value = s.length() == 0 ? 0d : Double.valueOf(s);
			} else if (t == int.class) {
				value = s.length() == 0 ? 0 : Integer.valueOf(s);
			} else if (t == long.class) {
				value = s.length() == 0 ? 0L : Long.valueOf(s);
			} else {
				value = text;
			}
		} catch (NumberFormatException e) {
			throw new Exception("数字格式不正确");
		}
		for (GSmxjsVO vo : rows) {
			setter.invoke(vo, value);
			if (type == 0) {
				// Totals are recomputed for each row with the domestic or foreign rules before tax
				// is calculated.
				AddGnSbxxMgr.calcSrhj(vo);
			} else {
				AddGwSbxxMgr.calcSrhj(vo);
			}
		}
		// Tax is computed for the changed rows together with the table's whole data list, and the
		// refresh then shows the new values.
		AddGnSbxxMgr.calculateTax(rows, getTable().getData());
		getTable().updateTableByManipule();
	}
}
