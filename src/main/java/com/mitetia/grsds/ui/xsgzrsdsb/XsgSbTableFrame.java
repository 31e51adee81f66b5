/*
 * Panel holding the toolbar and the paged detail table of the filing window. Add and edit open
 * AddXsgSbxxDialog against the shared XsgSbxxFrame. Delete changes the JMPageTable's data list
 * directly and renumbers it, and filing is passed back to XsgSbxxFrame.sb. Every button uses this
 * panel as its ActionListener and is told apart by its action command.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.JMPageTable;

import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * 限售股转让所得申报表格：按钮栏（添加、编辑、删除、申报）和明细表格
 */
public class XsgSbTableFrame extends JPanel implements ActionListener {

	private static final long serialVersionUID = 4702869321950632751L;

	private XsgSbxxFrame frame;
	private JMPageTable xsgTable;

	public XsgSbTableFrame(XsgSbxxFrame frame, List<XsgZrsdVo> data) {
		this.frame = frame;
		this.setLayout(new BorderLayout(0, 5));
		initButUI();
		initTableUI(data);
	}

	private void initButUI() {
		JPanel butEc = new JPanel();
		butEc.setPreferredSize(new Dimension(900, 40));
		butEc.setLayout(new LineLayout(10, 10, 10, 5, 5, 10, 10, 0));
		String[] names = { "添加", "编辑", "删除" };
		String[] commands = { "ADDROW", "EDITROW", "DELETEROW" };
		for (int i = 0; i < names.length; i++) {
			butEc.add(newButton(names[i], commands[i]), "Start");
		}
		butEc.add(newButton("申报", "SB"), "End");
		add(butEc, BorderLayout.NORTH);
	}

	private JMButton newButton(String name, String command) {
		JMButton but = new JMButton(name);
		but.setPreferredSize(new Dimension(80, 30));
		but.setActionCommand(command);
		but.addActionListener(this);
		return but;
	}

	private void initTableUI(List<XsgZrsdVo> data) {
		// The three arrays are parallel by index: column i shows the value of getter
		// getMethodsName[i], and XsgRowRenderer's amount indices refer to these positions, so
		// inserting a column shifts all of them.
		String[] columnNames = { "序号", "姓名", "证件类型", "证件号码", "证券账户号", "股票代码", "股票名称", "每股计税价格", "转让股数",
				"转让收入额", "原值", "合理税费", "小计", "应纳税所得额", "税率", "扣缴税额", "计税结果" };
		String[] getMethodsName = { "getId", "getNsrmc", "getSfzmlbmc", "getSfzmhm", "getZqzhh", "getGpdm", "getGpmc",
				"getMgjsje", "getZrgs", "getZrsre", "getYz", "getHlsf", "getXj", "getYingnssde", "getSl", "getKjse",
				"getJsjg" };
		int[] widths = { 50, 90, 100, 160, 110, 80, 100, 100, 90, 110, 100, 90, 100, 110, 60, 100, 200 };
		int[] widthModes = new int[widths.length];
		Class<?>[] columnsClass = new Class<?>[columnNames.length];
		for (int i = 0; i < columnNames.length; i++) {
			columnsClass[i] = XsgRowRenderer.class;
			widthModes[i] = i == 0 ? 1 : 3;
		}
		xsgTable = new JMPageTable();
		xsgTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		xsgTable.setTableModel(columnNames, columnsClass, getMethodsName, data);
		xsgTable.setColumnsWidthData(widths, widthModes);
		xsgTable.getTable().setRowHeight(30);
		// Columns cannot be dragged, so the on-screen order always matches the order defined
		// above.
		xsgTable.getTable().getTableHeader().setReorderingAllowed(false);
		// 双击修改该行
		xsgTable.getTable().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// A double click acts only when some row is selected; edit then opens the first
				// selected row.
				if (e.getClickCount() == 2 && xsgTable.getTable().getSelectedRow() >= 0) {
					edit();
				}
			}
		});
		add(xsgTable, BorderLayout.CENTER);
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("ADDROW".equals(cmd)) {
			// A new record starts with type 0 and no VO; the dialog is document-modal, so this
			// call returns once it closes.
			new AddXsgSbxxDialog(frame, 0, null).setVisible(true);
		} else if ("EDITROW".equals(cmd)) {
			edit();
		} else if ("DELETEROW".equals(cmd)) {
			delete();
		} else if ("SB".equals(cmd)) {
			frame.sb();
		}
	}

	private void edit() {
		XsgZrsdVo vo = (XsgZrsdVo) xsgTable.getModel().getSelectedRowData();
		if (vo == null) {
			JCMessageBox.createInformationMessageBox(frame, "信息提示", "请选择要编辑的明细！").open();
			return;
		}
		// The row object itself is passed in edit mode, so the dialog works on the entry held in
		// the list.
		new AddXsgSbxxDialog(frame, 1, vo).setVisible(true);
	}

	@SuppressWarnings("unchecked")
	private void delete() {
		int[] rows = xsgTable.getTable().getSelectedRows();
		if (rows.length == 0) {
			JCMessageBox.createInformationMessageBox(frame, "信息提示", "请选择要删除的明细！").open();
			return;
		}
		// Any answer other than 4 from the question box cancels the delete.
		if (JCMessageBox.createQuestionMessageBox(frame, "删除", "确定删除选中的" + rows.length + "条明细吗？").open() != 4) {
			return;
		}
		List<XsgZrsdVo> selected = new ArrayList<XsgZrsdVo>();
		for (int row : rows) {
			// Row objects are collected before anything is removed, because removal changes which
			// objects the view indices point to.
			selected.add((XsgZrsdVo) xsgTable.getModel().getRowDataOnViewAt(row));
		}
		List<XsgZrsdVo> list = xsgTable.getData();
		// XsgZrsdVo does not override equals, so removeAll removes exactly the selected objects by
		// identity, even when two records hold the same values.
		list.removeAll(selected);
		for (int i = 0; i < list.size(); i++) {
			// Ids are renumbered from 1 in list order, so the 序号 column and the row numbers in
			// filing errors stay consecutive; deleting row 2 of 4 leaves ids 1, 2 and 3.
			list.get(i).setId(i + 1);
		}
		// The selection is cleared because its indices would point at different rows after the
		// refresh.
		xsgTable.getTable().clearSelection();
		xsgTable.updateTableByManipule();
	}

	public JMPageTable getXsgTable() {
		return xsgTable;
	}
}
