/*
 * Shows, in a modal paged table, the detail records behind one summary record. The constructor
 * builds the 41-column table, queues loadData to run through a LoadingWorker, and then shows the
 * dialog. loadData reads the records for the summary's number from the local database. When none
 * are found, it pulls them from the server and stores them, then numbers the records and hands
 * them to the table. The column order here must stay in step with the indices in SbmxRowRenderer's
 * switch.
 */
package com.mitetia.grsds.ui.tjcx;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.NfSbzsGssbhzjl;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.modules.webservice.GrsdscxkSjtbUtil;
import com.mitetia.grsds.ui.widget.EmptyComponent;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.LoadingWorker;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ShowMxDialog extends JCDialog {

	private static final long serialVersionUID = 7057902192730842140L;

	private int width;
	private JPanel sbmxsjcx;
	private JMPageTable sbmxSjTable;
	private List<GSmxjsVO> dataList;
	private EmptyComponent centerPane;
	private TjcxFrame frame;
	private GSmxjsVO mxvo;
	/**
	 * Summary record whose number and transaction serial select the detail rows; it is set before
	 * loading starts, because loadData reads it.
	 */
	private NfSbzsGssbhzjl jl;
	private LoadingWorker loading;

	public ShowMxDialog(TjcxFrame tjcxFrame, NfSbzsGssbhzjl jl) {
		setTitle("明细数据信息");
		setModal(true);
		setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setSize(new Dimension(1000, 500));
		((JComponent) getContentPane()).setBorder(new EmptyBorder(0, 2, 2, 2));
		setLayout(new BorderLayout());
		setLocationRelativeTo(getOwner()); // 窗体显示在中央
		setIconImage(GrsdsAPP.grsdsAPP.getMainFrame().getIconImage()); // 设置窗体图标
		setBackgroundImage(GrsdsAPP.grsdsAPP.getMainFrame()
				.getBackgroundImage());

		frame = tjcxFrame;
		this.jl = jl;
		initUI();

		// setVisible(true) on a modal dialog blocks this constructor until the dialog closes, so
		// loading is queued on the event queue, where the dialog's own event loop runs it once
		// shown; loading is assigned before execute because loadData reports progress through it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// 加载数据
				loading = new LoadingWorker(ShowMxDialog.this,
						ShowMxDialog.this, "loadData");
				loading.execute();
			}
		});

		setVisible(true);
	}

	/**
	 * 初始化界面
	 */
	private void initUI() {
		centerPane = new EmptyComponent();
		centerPane.setPreferredSize(new Dimension(600, 500));
		centerPane.setLayout(new BorderLayout());
		centerPane.add(createMxQueryTable(), BorderLayout.CENTER);
		add(centerPane, BorderLayout.CENTER);
	}

	/**
	 * 数据信息查询界面
	 */
	private JPanel createMxQueryTable() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JCLabel trow = new JCLabel();
		trow.setPreferredSize(new Dimension(width, 40));
		trow.setLayout(new LineLayout(10, 10, 10, 5, 0, 10, 10, 0));

		sbmxSjTable = new JMPageTable();
		sbmxSjTable.getTable().setRowSelectionAllowed(true);
		sbmxSjTable.getTable().setRowHeight(30);
		// The names, getters, widths and width-model arrays are parallel, with 41 entries each:
		// entry i of every array describes column i, and SbmxRowRenderer picks columns by these
		// same indices, so inserting a column means shifting all four arrays and its cases
		// together.
		String[] columns_name = new String[] { "序号  ", "证件类别", "证件号码",
				"国籍", "中文姓名", "英文姓名", "所得项目", "所得项目子目", "收入所属期起",
				"收入所属期止", "本次申报收入额", "免税收入额", "基本养老保险",
				"基本医疗保险", "失业保险", "住房公积金", "财产原值", "允许扣除税费",
				"年金", "商业健康险", "投资抵扣", "其它扣除额", "合计",
				"法定减除费用额", "准予扣除的捐赠额", "税款负担方式", "雇主负担比例",
				"雇主负担税额", "应纳税所得额", "税率", "速算扣除数", "应纳税额",
				"批准减免税额", "可抵缴税额", "已申报应纳税额", "应补（退）税款",
				"本年累计已纳税额", "境内企业支付已申报收入额", "境外企业支付已申报收入额",
				"已申报收入额总额", "备注" };
		Class<?>[] columnsClass = new Class<?>[columns_name.length];
		// Every column, whatever its index, is given SbmxRowRenderer as its class.
		for (int i = 0; i < columnsClass.length; i++) {
			switch (i) {
			default:
				columnsClass[i] = SbmxRowRenderer.class;
			}
		}
		// getId, in the first position, shows the sequence number that loadData assigns, not a
		// stored key.
		String[] getMethodsName = new String[] { "getId", "getSfzmlbmc",
				"getSfzmhm", "getGjmc", "getZwxm", "getYwxm", "getSdxmmc",
				"getSdxmzmmc", "getSrssqq", "getSrssqz", "getSrze", "getMssre",
				"getJbyanglaobxje", "getJbyiliaobxje", "getSybxje",
				"getZfgjjje", "getCcyzje", "getYxkcfye", "getSqnje",
				"getSqsyjkbxje", "getSqtzdkje", "getQtje", "getHjje",
				"getFdjcfye", "getZykcjze", "getFdfsmc", "getGzfdbl",
				"getGzfdse", "getYingnssde", "getSl", "getSskcsje",
				"getYingnseje", "getPzjmje", "getPzdjje", "getYinseje",
				"getBqybtseje", "getBnljynse", "getYsbjnqyzfje",
				"getYsbjwqyzfje", "getYsbsrje", "getSqbz" };
		int[] columnsWidth = new int[] { 50, 120, 150, 120, 150, 130, 130, 100,
				100, 100, 100, 80, 60, 60, 100, 100, 110, 130, 100, 100, 100,
				100, 100, 90, 90, 100, 100, 100, 100, 100, 100, 100, 100, 100,
				100, 100, 100, 150, 150, 100, 200 };

		int[] columnsWidthModel = new int[] { 1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				3, 3, 3, 3, 3, 3, 3, 3, 3 };

		sbmxSjTable.setPageRows(20);
		sbmxSjTable.setTableModel(columns_name, columnsClass, getMethodsName,
				null);
		sbmxSjTable.setColumnsWidthData(columnsWidth, columnsWidthModel);
		// With no sorter, rows stay in the order in which loadData numbered them.
		sbmxSjTable.getTable().setRowSorter(null);
		panel.add(sbmxSjTable, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * 查询明细数据，本地没有时从服务器获取并存入本地
	 */

	public void loadData() {
		mxvo = new GSmxjsVO();
		mxvo.setZgsbxh(jl.getZgsbxh());
		// Only records with status 03 are read, both here and in the second query after a server
		// fetch.
		mxvo.setSbzt("03");
		loading.setProcessInfo("正在查询本地数据，请稍候。。。");
		dataList = GsjsDAO.queryMxjl_All(mxvo);
		if (dataList == null || dataList.isEmpty()) {
			loading.setProcessInfo("本地未查询到明细数据，正在从服务器查询，请稍候。。。");
			// Server rows are stored first and then read back through the same local query, so the
			// table shows what the local database holds under the status filter.
			dataList = GrsdscxkSjtbUtil.tbGscxkSbmx(jl.getZgsbxh(),
					jl.getJylsh());// 接口调用
			// 插入数据库
			GsjsDAO.insertNfSbzGssbMxjl(dataList);
			dataList = GsjsDAO.queryMxjl_All(mxvo);
		}
		if (dataList != null && !dataList.isEmpty()) {
			// Numbering restarts at 1 on each load and follows list order, e.g. three records get
			// 1, 2 and 3 in the first column.
			int i = 1;
			for (GSmxjsVO vo : dataList) {
				vo.setId(i);
				i++;
			}
		} else {
			loading.setVisible(false);
			JCMessageBox.createInformationMessageBox(this, "明细数据信息",
					"未查询到明细信息，请稍后重试！").open();
		}
		// Both branches reach this line, so the table is handed the final list even when it is
		// empty or null.
		sbmxSjTable.setPageData(dataList);
	}
}
