/*
 * Window that lists unpaid tax vouchers with a checkbox on each row and starts payment for the
 * ticked ones. The constructor builds the table and buttons and then queries at once. cxWqjsf
 * refills the table model and wqjlist in the same order, so model row i always describes
 * wqjlist.get(i). Paying collects the ticked entries, needs at least one tri-party agreement from
 * GrsdsJkUtil.querySfxy, opens XzsfxyDialog and then queries again.
 */
package com.mitetia.grsds.ui.zf;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsCxUtil;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.ui.jk.XzsfxyDialog;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCButton;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * 未清缴税费：列出已申报未缴款的应征凭证，勾选后选择三方协议缴款
 */
public class GrsdsWqjsfDialog extends JCFrame implements ActionListener {
	private static final long serialVersionUID = -3108425735214617340L;

	/**
	 * Column 0 holds the checkbox; the other columns are text in this order.
	 */
	private static final String[] COLUMNS = new String[] { "选择", "应征凭证序号", "税款所属期起", "税款所属期止", "申报日期",
			"应补（退）税额" };

	/**
	 * Kept index-aligned with the model rows; no sorter is set on the table, so view, model and
	 * list indices match.
	 */
	private List<NsrwqjxxGridlb> wqjlist = new ArrayList<NsrwqjxxGridlb>();
	private DefaultTableModel model;
	private JTable table;
	private JCLabel msgLabel;
	private JCButton jkBut;

	public GrsdsWqjsfDialog() {
		this.setTitle("未清缴税费");
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		this.setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		this.setSize(new Dimension(760, 400));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		this.getContentPane().setLayout(new BorderLayout());
		initMainUI();
		initButtonUI();
		cxWqjsf();
	}

	private void initMainUI() {
		model = new DefaultTableModel(COLUMNS, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public Class<?> getColumnClass(int column) {
				// Boolean.class makes JTable draw and edit column 0 as a checkbox.
				return column == 0 ? Boolean.class : String.class;
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the checkbox can change; the voucher data stays read-only.
				return column == 0;
			}
		};
		table = new JTable(model);
		table.setRowHeight(24);
		table.getColumnModel().getColumn(0).setMaxWidth(50);
		table.getColumnModel().getColumn(1).setPreferredWidth(190);
		msgLabel = new JCLabel(" ");
		msgLabel.setForeground(Color.RED);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBackground(Color.WHITE);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		panel.add(msgLabel, BorderLayout.SOUTH);
		this.getContentPane().add(panel, BorderLayout.CENTER);
	}

	private void initButtonUI() {
		JPanel butPane = LwsbFrame.createButtonBar(this, new String[] { "缴款", "关闭" }, new String[] { "JK", "CLOSE" });
		// The pay button is taken as child 0 of the bar that createButtonBar returns, so it can be
		// disabled when there is nothing to pay.
		jkBut = (JCButton) butPane.getComponent(0);
		this.getContentPane().add(butPane, BorderLayout.SOUTH);
	}

	/**
	 * 查询未清缴税费并显示，默认全部勾选
	 */
	private void cxWqjsf() {
		// Rows are cleared first, so a repeated query replaces the rows instead of appending to
		// them.
		model.setRowCount(0);
		List<NsrwqjxxGridlb> lbs = GrsdsCxUtil.cxWqjsf();
		// A null result marks a failed query and is replaced by an empty list, so the loop and the
		// size checks still work; the message below still tells a failure apart from an empty
		// result.
		wqjlist = lbs == null ? new ArrayList<NsrwqjxxGridlb>() : lbs;
		for (NsrwqjxxGridlb lb : wqjlist) {
			// Every row starts ticked; the amount string goes through strToDouble and back through
			// doubleToStr for display.
			model.addRow(new Object[] { Boolean.TRUE, lb.getYzpzxh(), lb.getSkssqq(), lb.getSkssqz(), lb.getSbrq(),
					NumberUtil.doubleToStr(NumberUtil.strToDouble(lb.getYbtse())) });
		}
		if (lbs == null) {
			msgLabel.setText("查询未清缴税费出错，请稍后重试！");
		} else if (lbs.isEmpty()) {
			msgLabel.setText("系统未查询到需要清缴的记录。");
		} else {
			msgLabel.setText(" ");
		}
		// Paying is possible only when at least one voucher was found.
		jkBut.setEnabled(!wqjlist.isEmpty());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CLOSE")) {
			this.dispose();
		} else if (e.getActionCommand().equals("JK")) {
			// Ends any open checkbox edit, so the last click is in the model before it is read.
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
			List<NsrwqjxxGridlb> temp = new ArrayList<NsrwqjxxGridlb>();
			for (int i = 0; i < wqjlist.size(); i++) {
				// Boolean.TRUE.equals also treats a null cell as unticked.
				if (Boolean.TRUE.equals(model.getValueAt(i, 0))) {
					temp.add(wqjlist.get(i));
				}
			}
			if (temp.isEmpty()) {
				JCMessageBox.createInformationMessageBox(this, "信息提示", "请选择需要缴款的应征凭证！").open();
				return;
			}
			List<SfxyxxGridlb> sfxylist = GrsdsJkUtil.querySfxy();
			if (sfxylist == null || sfxylist.isEmpty()) {
				JCMessageBox.createErrorMessageBox(this, "查询三方协议号失败", "未查询到三方协议信息，请确认是否已签署三方协议或稍候重试！").open();
				return;
			}
			// The query runs again once the XzsfxyDialog constructor returns, so paid vouchers
			// drop out of the list.
			new XzsfxyDialog(this, temp, sfxylist);// 选择三方协议缴款，关闭后刷新
			cxWqjsf();
		}
	}
}
