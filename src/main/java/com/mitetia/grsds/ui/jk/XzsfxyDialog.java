/*
 * Modal dialog that lists the taxpayer's payment agreements in a read-only table, shows the
 * voucher total, and pays through GrsdsJkUtil.jk on confirm. The total is summed once in the
 * constructor and reused for both the header and the success message. A failed payment leaves the
 * dialog open so the user can retry or pick another agreement. A successful payment closes the
 * dialog and reports on the owner window.
 */
package com.mitetia.grsds.ui.jk;

import com.mitetia.grsds.db.model.NsrwqjxxGridlb;
import com.mitetia.grsds.db.model.SfxyxxGridlb;
import com.mitetia.grsds.modules.webservice.GrsdsJkUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.util.NumberUtil;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * 选择三方协议缴款：列出纳税人的三方协议，选定一个后缴纳所选应征凭证的税款。
 * 窗口为模式窗口，构造时即显示，关闭后构造才返回。
 */
public class XzsfxyDialog extends JCDialog implements ActionListener {
	private static final long serialVersionUID = 4470281753006319523L;

	/**
	 * Kept so the success message still has a parent after this dialog is disposed.
	 */
	private Window owner;
	private List<NsrwqjxxGridlb> wqjlist;
	private List<SfxyxxGridlb> sfxylist;
	private JTable table;
	/**
	 * Sum of ybtse over wqjlist; for example, vouchers of 100.50 and 20 give 120.5.
	 */
	private double jkje;

	/**
	 * @param owner 所有者窗口（申报成功窗口或未清缴税费窗口）
	 * @param wqjlist 本次缴款的应征凭证
	 * @param sfxylist 纳税人的三方协议
	 */
	public XzsfxyDialog(Window owner, List<NsrwqjxxGridlb> wqjlist, List<SfxyxxGridlb> sfxylist) {
		super(owner, "选择三方协议", ModalityType.DOCUMENT_MODAL);
		this.owner = owner;
		this.wqjlist = wqjlist;
		this.sfxylist = sfxylist;
		for (NsrwqjxxGridlb lb : wqjlist) {
			jkje += NumberUtil.strToDouble(lb.getYbtse());
		}
		((JPanel) this.getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		this.setSize(new Dimension(640, 300));
		this.setResizable(false);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.getContentPane().setLayout(new BorderLayout());
		initUI();
		this.setLocationRelativeTo(owner);
		// Made visible last because a modal dialog blocks here until it closes, so any code placed
		// after this line would run only then.
		this.setVisible(true);
	}

	private void initUI() {
		JCLabel info = new JCLabel("  本次缴款 " + wqjlist.size() + " 笔，合计 " + NumberUtil.doubleToStr(jkje)
				+ " 元，请选择扣款的三方协议：");
		info.setPreferredSize(new Dimension(600, 36));
		this.getContentPane().add(info, BorderLayout.NORTH);

		DefaultTableModel model = new DefaultTableModel(new String[] { "三方协议号", "银行行别", "开户银行", "缴款账号" }, 0) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		for (SfxyxxGridlb xy : sfxylist) {
			model.addRow(new Object[] { xy.getSfxyh(), xy.getYhhb(), xy.getYhmc(), xy.getJkzh() });
		}
		table = new JTable(model);
		table.setRowHeight(24);
		// Single selection with no sorter keeps the selected row index equal to its index in
		// sfxylist, which actionPerformed relies on.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (!sfxylist.isEmpty()) {
			// With the first agreement preselected, confirming straight away pays with it. An
			// empty list leaves nothing selected.
			table.setRowSelectionInterval(0, 0);
		}
		this.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel butPane = new JPanel();
		butPane.setBackground(new Color(248, 248, 255));
		JMButton yesBut = new JMButton("确认缴款");
		yesBut.setPreferredSize(new Dimension(90, 30));
		yesBut.setActionCommand("YES");
		yesBut.addActionListener(this);
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setPreferredSize(new Dimension(90, 30));
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		butPane.add(yesBut);
		butPane.add(cancelBut);
		this.getContentPane().add(butPane, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("CANCEL")) {
			this.dispose();
		} else if (e.getActionCommand().equals("YES")) {
			int row = table.getSelectedRow();
			// -1 means no row is selected; the user is prompted and nothing is sent.
			if (row < 0) {
				JCMessageBox.createInformationMessageBox(this, "信息提示", "请选择三方协议！").open();
				return;
			}
			String msg = GrsdsJkUtil.jk(sfxylist.get(row), wqjlist);
			if (!"".equals(msg)) {
				JCMessageBox.createErrorMessageBox(this, "缴款失败", msg).open();
				return;
			}
			// Disposed before the message box is shown so the success notice appears over the
			// owner rather than over this closed dialog.
			this.dispose();
			JCMessageBox.createInformationMessageBox(owner, "缴款成功", "缴款成功，本次缴款金额 " + NumberUtil.doubleToStr(jkje)
					+ " 元。").open();
		}
	}
}
