/*
 * Handles the search bar and tool buttons of one table panel: filter, import, export to Excel,
 * column display, declaration-condition reset and help. Searching installs a RowFilter on the
 * table's TableRowSorter and enlarges the page size so every match fits on one page. Export walks
 * every page of the model and then restores the original page. The static xzmb is also called by
 * SbHeadButtonMgr for template download. Both file paths go through chooseExcelFile and
 * writeExcel, which pick .xls or .xlsx by extension using Apache POI.
 */
package com.mitetia.grsds.ui.sbxx;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.xzldr.XzlsjyDialog;
import com.mitetia.grsds.ui.tdhyndsb.TdhySbtjszDialog;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.MyTableModel;

import craky.componentc.JCMessageBox;

/**
 * 申报信息录入查询管理者：表格面板的查询、导入、导出、显示列设置、申报条件设置和帮助按钮
 */
public class SbxxLrMgr implements ActionListener {

	/** 表格每页的行数，与SbTableFrame中的相同 */
	private static final int PAGE_ROWS = 20;

	/** 自然人导入模版的列头，与XzldrDialog、Xzldr07Dialog的gnColumnNames同名同序，导入时【<<】一一对应 */
	private static final String[] GN_MB_COLUMNS = new String[] { "是否明细申报", "姓名", "证件类型", "证件号码", "所得项目",
			"所得子目", "收入额", "免税所得", "基本养老保险", "基本医疗保险", "失业保险", "住房公积金", "财产原值", "允许扣除的税费", "年金",
			"商业健康险", "投资抵扣", "其他扣除", "准予扣除的捐赠额", "税款负担方式", "雇主负担比例", "雇主负担税额", "减免税额", "已扣缴税额",
			"本年累计行权收入", "本年累计已纳税额", "备注", "已申报收入额" };

	/** 外籍人员导入模版的列头，与XzldrDialog、Xzldr07Dialog的gwColumnNames同名同序 */
	private static final String[] GW_MB_COLUMNS = new String[] { "是否明细申报", "中文姓名", "英文姓名", "证件类型", "证件号码", "国籍",
			"是否税收协定国", "境内是否有居所", "职务", "在华居住情况", "本月在华工作天数", "本月境外工作天数", "一次离境最长天数", "所得项目", "所得子目",
			"含税收入额境内企业支付", "含税收入额境外企业支付", "收入额境内企业支付", "收入额境外企业支付", "收入总额", "免税所得", "基本养老保险", "基本医疗保险",
			"失业保险", "住房公积金", "财产原值", "允许扣除的税费", "年金", "商业健康险", "投资抵扣", "其他扣除", "准予扣除的捐赠额", "税款负担方式",
			"雇主负担比例", "雇主负担税额", "原国应纳税额", "减免税额", "已扣缴税额", "本年累计行权收入", "本年累计已纳税额", "备注", "境内企业支付已申报收入额",
			"境外企业支付已申报收入额" };

	private SbTableFrame tableFrame;

	public SbxxLrMgr(SbTableFrame tableFrame) {
		this.tableFrame = tableFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("CZXX".equals(cmd)) {             //查询
			czxx();
		} else if ("DRSJ".equals(cmd)) {      //导入数据
			new XzlsjyDialog(tableFrame.getFrame());
		} else if ("DCSJ".equals(cmd)) {      //导出数据
			dcsj();
		} else if ("XSLSZ".equals(cmd)) {     //显示列设置
			new XslszDialog(tableFrame).setVisible(true);
		} else if ("SBTJSZ".equals(cmd)) {    //申报条件设置
			sbtjsz();
		} else if ("HELP".equals(cmd)) {      //帮助
			JCMessageBox.createInformationMessageBox(tableFrame.getFrame(), "帮助", getHelpText()).open();
		}
	}

	/** 本面板的表格 */
	private JMPageTable getTable() {
		// The panel's type decides the table: 0 gives the domestic table, anything else the
		// foreign one.
		return tableFrame.getType() == 0 ? tableFrame.getGnTable() : tableFrame.getGwTable();
	}

	/**
	 * 查询：只显示姓名或身份证明号码（按查找类型）包含查找内容、所得项目和子目与所选相同的行（所得项目为“所有”时不限项目和子目）。
	 * 查找内容为空且所得项目为“所有”时显示全部。表格数据不变，查询结果在一页中显示。
	 */
	private void czxx() {
		final JMPageTable table = getTable();
		final String text = tableFrame.getCzinput().getText().trim();
		// Key "0" searches the names, and any other key searches the ID number.
		final boolean byName = "0".equals(tableFrame.getSrlxCom().getSelectedKey());
		String pm = tableFrame.getPmCom().getSelectedKey();      // "征收品目代码|所得项目代码"，所有为"-1"
		String pmzm = tableFrame.getPmzmCom().getSelectedKey();  // 所得子目代码，未选为"-1"
		// A key such as "A|B" gives item code "B"; "-1" has no "|", so no item filter applies.
		final String sdxmdm = pm.indexOf("|") > 0 ? pm.split("\\|")[1] : null;
		// The sub-item filter applies only when an item is chosen and the sub-item key is neither
		// empty nor "-1".
		final String sdxmzmdm = sdxmdm == null || "-1".equals(pmzm) || pmzm.length() == 0 ? null : pmzm;
		@SuppressWarnings("unchecked")
		TableRowSorter<TableModel> sorter = (TableRowSorter<TableModel>) table.getTable().getRowSorter();
		// With nothing to filter, the filter is removed and the normal page size comes back.
		if (text.length() == 0 && sdxmdm == null) {
			sorter.setRowFilter(null);
			table.setPageRows(PAGE_ROWS);
			return;
		}
		sorter.setRowFilter(new RowFilter<TableModel, Integer>() {
			@Override
			public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
				// The entry's identifier is a model row index, turned into the row object through
				// the model.
				GSmxjsVO vo = (GSmxjsVO) table.getModel().getRowData(entry.getIdentifier().intValue());
				if (sdxmdm != null && !sdxmdm.equals(vo.getSdxmdm())) {
					return false;
				}
				if (sdxmzmdm != null && !sdxmzmdm.equals(vo.getSdxmzmdm())) {
					return false;
				}
				if (text.length() == 0) {
					return true;
				}
				if (byName) {
					// Either the Chinese or the English name may match; a null name never matches,
					// and contains is case-sensitive.
					return contains(vo.getZwxm(), text) || contains(vo.getYwxm(), text);
				}
				return contains(vo.getSfzmhm(), text);
			}
		});
		// The page size is at least the number of rows, so all matches fit on one page; with 57
		// rows the page holds 57.
		table.setPageRows(Math.max(PAGE_ROWS, table.getData().size()));
	}

	private static boolean contains(String value, String text) {
		return value != null && value.contains(text);
	}

	/**
	 * 导出数据：把表格的全部行连同列头写到用户选定的Excel文件
	 */
	private void dcsj() {
		JMPageTable table = getTable();
		if (table.getData().isEmpty()) {
			JCMessageBox.createInformationMessageBox(tableFrame.getFrame(), "信息提示", "表格中没有可导出的数据！").open();
			return;
		}
		File file = chooseExcelFile(tableFrame.getFrame(), "导出数据",
				tableFrame.getType() == 0 ? "自然人申报数据.xls" : "外籍人员申报数据.xls");
		if (file == null) {
			return;
		}
		MyTableModel<Object> model = table.getModel();
		String[] header = new String[model.getColumnCount()];
		for (int i = 0; i < header.length; i++) {
			// 必填列的列头是带红色*的HTML，只取名称
			header[i] = model.getColumnName(i).replaceAll("<[^>]*>", "").replace("&nbsp;", "").replace("*", "").trim();
		}
		// 模型只给出当前页的行，逐页取出后回到原来的页
		List<String[]> rows = new ArrayList<String[]>();
		// The current page is saved so the table can return to it after the walk.
		int page = model.getPage();
		for (int p = 0; p < model.getPageCount(); p++) {
			model.setPage(p);
			for (int r = 0; r < model.getRowCount(); r++) {
				String[] row = new String[header.length];
				for (int c = 0; c < header.length; c++) {
					Object value = model.getValueAt(r, c);
					// Null cells are written as empty text, and other values through toString.
					row[c] = value == null ? "" : value.toString();
				}
				rows.add(row);
			}
		}
		model.setPage(page);
		try {
			writeExcel(file, header, rows);
		} catch (IOException ex) {
			JCMessageBox.createErrorMessageBox(tableFrame.getFrame(), "错误提示", "导出数据失败：" + ex.getMessage()).open();
			return;
		}
		JCMessageBox.createInformationMessageBox(tableFrame.getFrame(), "信息提示", "数据已导出到" + file.getAbsolutePath()).open();
	}

	/**
	 * 下载模版：把导入的各字段作为列头写到用户选定的空Excel文件中
	 * @param type 0 自然人，1 外籍人员
	 */
	public static void xzmb(Component parent, int type) {
		File file = chooseExcelFile(parent, "下载模版", type == 0 ? "自然人导入模版.xls" : "外籍人员导入模版.xls");
		if (file == null) {
			return;
		}
		try {
			// An empty row list means the file holds only the header row.
			writeExcel(file, type == 0 ? GN_MB_COLUMNS : GW_MB_COLUMNS, new ArrayList<String[]>());
		} catch (IOException ex) {
			JCMessageBox.createErrorMessageBox(parent, "错误提示", "模版保存失败：" + ex.getMessage()).open();
			return;
		}
		JCMessageBox.createInformationMessageBox(parent, "信息提示", "模版已保存到" + file.getAbsolutePath()).open();
	}

	/**
	 * 让用户选定要保存的Excel文件，没有.xls或.xlsx后缀时加上.xls；取消时为null
	 */
	private static File chooseExcelFile(Component parent, String title, String defaultName) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(title);
		chooser.setFileFilter(new FileNameExtensionFilter("Excel文件(*.xls;*.xlsx)", "xls", "xlsx"));
		chooser.setSelectedFile(new File(defaultName));
		// Cancel or an error in the dialog returns null, and callers then do nothing.
		if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		String name = file.getName().toLowerCase();
		// The check is on the lowercased name, so "data" becomes "data.xls", "data.XLSX" is kept,
		// and "data.csv" becomes "data.csv.xls".
		if (!name.endsWith(".xls") && !name.endsWith(".xlsx")) {
			file = new File(file.getPath() + ".xls");
		}
		return file;
	}

	/**
	 * 首行写列头，其下各行写文字；文件名以.xlsx结尾时为Excel 2007格式，否则为97-2003格式
	 */
	private static void writeExcel(File file, String[] header, List<String[]> rows) throws IOException {
		// The format follows the final file name, including any .xls that chooseExcelFile added.
		Workbook wb = file.getName().toLowerCase().endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook();
		try {
			Sheet sheet = wb.createSheet("Sheet1");
			Row row = sheet.createRow(0);
			for (int i = 0; i < header.length; i++) {
				row.createCell(i).setCellValue(header[i]);
				// Width is in 1/256 of a character: twice the header length, at least 10, plus 2;
				// "姓名" gives max(4,10)+2 = 12, that is 3072.
				sheet.setColumnWidth(i, (Math.max(header[i].length() * 2, 10) + 2) * 256);
			}
			// Data rows start at sheet row 1 because row 0 holds the header.
			for (int r = 0; r < rows.size(); r++) {
				row = sheet.createRow(r + 1);
				for (int c = 0; c < rows.get(r).length; c++) {
					row.createCell(c).setCellValue(rows.get(r)[c]);
				}
			}
			// The stream is closed in its own finally block, and the workbook is closed in the
			// outer one even when writing fails.
			FileOutputStream out = new FileOutputStream(file);
			try {
				wb.write(out);
			} finally {
				out.close();
			}
		} finally {
			wb.close();
		}
	}

	/**
	 * 申报条件设置：关闭本申报界面，重新打开申报条件设置；表格中有数据时先确认
	 */
	private void sbtjsz() {
		SbxxFrame frame = tableFrame.getFrame();
		// Confirmation is asked only when either table holds data.
		if (!frame.getGnTableFrame().getGnTable().getData().isEmpty()
				|| !frame.getGwTableFrame().getGwTable().getData().isEmpty()) {
			if (JCMessageBox.createQuestionMessageBox(frame, "申报条件设置",
					"重新设置申报条件将关闭当前申报界面，表格中的数据不会保留。是否继续？").open() != 4) {
				return;
			}
		}
		// 特定行业年度申报界面重新打开特定行业的申报条件设置
		final boolean tdhy = GrsdsCurrentUser.isTdhy();
		frame.dispose();
		// 申报界面关闭后主界面回到前面，条件设置在其后打开，才不被主界面挡住
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				(tdhy ? new TdhySbtjszDialog() : new SbQzxxDialog()).setVisible(true);
			}
		});
	}

	private String getHelpText() {
		// The text is HTML so that <br/> breaks lines; "&lt;&lt;" is needed to show "<<"
		// literally.
		StringBuilder sb = new StringBuilder("<html>");
		sb.append(tableFrame.getType() == 0 ? "境内人员（自然人）" : "境外人员（外籍人员）").append("申报表填写说明：<br/>");
		sb.append("1. 点击【导入数据】从Excel文件（.xls或.xlsx）导入，或点击【添加行】逐条录入。<br/>");
		sb.append("&nbsp;&nbsp;&nbsp;&nbsp;【下载模版】保存一个空的导入模版，填好后导入，选择列时点击【&lt;&lt;】即可一一对应。<br/>");
		sb.append("2. 列名前带红色 * 的为必填项");
		// Foreign tables get an extra clause listing their further required fields.
		if (tableFrame.getType() == 1) {
			sb.append("，境外人员还须填写国籍、在华居住情况和各项工作天数");
		}
		sb.append("。<br/>");
		sb.append("3. 双击一行或选中后点击【编辑行】修改数据并计税，计税结果显示在最后一列，黄色的行计税未通过。<br/>");
		sb.append("4. 【批量修改】修改所选各行的某一列，【删除行】删除所选各行（可拖动鼠标或按住Ctrl多选），【清空数据】清空表格。<br/>");
		sb.append("5. 选择查找类型、输入查找内容并选择所得项目和子目后点击【查询(F3)】；查找内容为空且所得项目为“所有”时显示全部。<br/>");
		sb.append("6. 【显示列设置】选择表格中显示的列，【导出数据】把表格数据保存为Excel文件。");
		sb.append("</html>");
		return sb.toString();
	}
}
