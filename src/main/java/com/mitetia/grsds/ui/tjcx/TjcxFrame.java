/*
 * Queries declarations whose date falls between two chosen dates and lists them in a read-only
 * table. Double-clicking a row opens ShowMxDialog for that record. The query button starts a
 * LoadingWorker on this frame with the name querySbxx. querySbxx fetches the list through
 * GrsdscxkSjtbUtil and fills the table on the event thread. sbxxList keeps the fetched records in
 * the same order as the table rows, and the double-click handler relies on that.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCCalendarComboBox;
import craky.componentc.JCFrame;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

/**
 * 统计查询：查询申报日期在两个日期之间的已申报申报表，双击一行查看其明细
 */
public class TjcxFrame extends JCFrame implements ActionListener {

	private static final long serialVersionUID = -3604958811356524618L;

	private JCCalendarComboBox sbrqqCom;// 申报日期起
	private JCCalendarComboBox sbrqzCom;// 申报日期止
	private JTable sbxxTable;
	private DefaultTableModel sbxxModel;
	/**
	 * Replaced by each successful query; row r of the model shows element r of this list.
	 */
	private List<NfSbzsGssbhzjl> sbxxList = new ArrayList<NfSbzsGssbhzjl>();
	private LoadingWorker loading;

	public TjcxFrame() {
		setTitle("统计查询");
		((JPanel) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setSize(new Dimension(900, 500));
		setDefaultCloseOperation(JCFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(GrsdsAPP.grsdsAPP.getMainFrame());
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage());
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame().getBackgroundImage());
		getContentPane().setLayout(new BorderLayout());
		initUI();
	}

	private void initUI() {
		JPanel cxPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 8));
		cxPane.setOpaque(false);
		cxPane.add(new JCLabel("申报日期起:"));
		sbrqqCom = new JCCalendarComboBox();
		sbrqqCom.setPreferredSize(new Dimension(130, 28));
		// 默认从本年1月1日到今天
		sbrqqCom.setDateString(DateUtil.getThisYear(GrsdsCurrentUser.getServer_Date()) + "-01-01");
		cxPane.add(sbrqqCom);
		cxPane.add(new JCLabel("申报日期止:"));
		sbrqzCom = new JCCalendarComboBox();
		sbrqzCom.setPreferredSize(new Dimension(130, 28));
		sbrqzCom.setDate(GrsdsCurrentUser.getServer_Date());
		cxPane.add(sbrqzCom);
		JMButton cxBut = new JMButton("查询");
		cxBut.setPreferredSize(new Dimension(80, 28));
		cxBut.setActionCommand("CX");
		cxBut.addActionListener(this);
		cxPane.add(cxBut);
		getContentPane().add(cxPane, BorderLayout.NORTH);

		sbxxModel = new DefaultTableModel(new String[] { "序号", "主管申报序号", "交易流水号", "税款所属期起", "税款所属期止",
				"申报日期", "应补（退）税额" }, 0) {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		sbxxTable = new JTable(sbxxModel);
		sbxxTable.setRowHeight(26);
		sbxxTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		sbxxTable.getColumnModel().getColumn(0).setMaxWidth(50);
		sbxxTable.getColumnModel().getColumn(1).setPreferredWidth(180);
		// 双击查看明细
		sbxxTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// convertRowIndexToModel maps the selected view row to a model row, which is then
				// used as the index into sbxxList.
				if (e.getClickCount() == 2 && sbxxTable.getSelectedRow() >= 0) {
					new ShowMxDialog(TjcxFrame.this, sbxxList.get(sbxxTable.convertRowIndexToModel(sbxxTable
							.getSelectedRow())));
				}
			}
		});
		getContentPane().add(new JScrollPane(sbxxTable), BorderLayout.CENTER);
		JCLabel tsLabel = new JCLabel("  提示：双击一行查看该申报表的明细数据。");
		tsLabel.setPreferredSize(new Dimension(100, 30));
		getContentPane().add(tsLabel, BorderLayout.SOUTH);
	}

	public void actionPerformed(ActionEvent e) {
		if ("CX".equals(e.getActionCommand())) {
			// Each click creates a new worker and stores it in the field, and querySbxx uses that
			// field to hide the loading window.
			loading = new LoadingWorker(this, this, "querySbxx");
			loading.setProcessInfo("正在查询申报信息，请稍候。。。");
			loading.execute();
		}
	}

	/**
	 * 从服务器查询申报信息并显示（在 LoadingWorker 的后台线程执行）
	 */
	public void querySbxx() {
		// A null result is treated as a failed query, and an empty list as a successful query with
		// no rows.
		final List<NfSbzsGssbhzjl> list = GrsdscxkSjtbUtil.cxSbxx(sbrqqCom.getDateString(),
				sbrqzCom.getDateString());
		if (list == null) {
			loading.setVisible(false);
			JCMessageBox.createErrorMessageBox(this, "统计查询", "查询申报信息出错,请稍后重试!").open();
			return;
		}
		// The list and the model are changed only on the event thread. The table is cleared before
		// refilling, so an empty result also removes the previous rows.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				sbxxList = list;
				sbxxModel.setRowCount(0);
				int i = 1;
				for (NfSbzsGssbhzjl jl : list) {
					// Row numbers start at 1. The amount is converted to BigDecimal, rounded half
					// up to two decimals and shown without an exponent; for example, 100 shows as
					// 100.00.
					sbxxModel.addRow(new Object[] { i++, jl.getZgsbxh(), jl.getJylsh(), jl.getSkssqq(),
							jl.getSkssqz(), jl.getSbrq(),
							new BigDecimal(jl.getYbtse()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() });
				}
			}
		});
		// The loading window is hidden here only on an empty result, and above only on a failed
		// query.
		if (list.isEmpty()) {
			loading.setVisible(false);
			JCMessageBox.createInformationMessageBox(this, "统计查询", "未查询到申报信息！").open();
		}
	}
}
