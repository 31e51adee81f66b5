/*
 * Pairs the fields of an import record with columns of an Excel sheet whose first row holds
 * headers, then reads the later rows into GSmxjsVO records and loads them into the frame's gn or
 * gw table. The header row becomes a list of single-entry maps, each mapping a column index to its
 * header text. The user assigns these maps to the field labels in a two-column table, by
 * double-click or with the arrow buttons. On confirm, initMatchColumnMap turns that table into
 * label-to-index pairs, and readData fills each record by reflection through setMethodMap, with
 * the getter's return type choosing the cell reader. setDefaultValues then turns names into codes
 * through lookup lists and fills defaults. Everything depends on type (0 or 1), so it must be set
 * before the loaders and the UI run.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.db.dao.gsjs.GsjsDAO;
import com.mitetia.grsds.db.model.GrsdsZsxmpmzmDm;
import com.mitetia.grsds.modules.excelMbDr.ExcelReaderUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.GrsdsUtil;
import com.mitetia.grsds.ui.sbxx.MyHashMap;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.widget.JMButton;
import com.mitetia.grsds.ui.widget.LoadingWorker;
import com.mitetia.grsds.util.DateUtil;

import craky.componentc.JCButton;
import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCList;
import craky.layout.LineLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Listens to mouse clicks on the file header list (only double-clicks act) and to the action
 * commands of all six buttons.
 */
public class XzldrDialog extends JCDialog implements MouseListener, ActionListener {
	private static final long serialVersionUID = -6544643826007240853L;
	/**
	 * Owner of the dialog and receiver of the imported records; it is also handed to XzlsjyDialog
	 * when the user goes back.
	 */
	private SbxxFrame frame;
	/**
	 * Column 0 holds a field label, and column 1 holds the header map chosen for it, or null when
	 * the label is left unpaired.
	 */
	private MyTable table;
	/**
	 * Shows the header maps from getColumnNames; a selected element is copied as-is into column 1
	 * of the table.
	 */
	private JCList list;
	private int type;
	/**
	 * Row 0 supplies the headers, and rows 1 through getLastRowNum() are read as data.
	 */
	private HSSFSheet sheet;
	/**
	 * Built only on confirm. It maps a field label to a zero-based sheet column, and labels left
	 * unpaired are absent, so their fields are never read from the file.
	 */
	private Map<String, Integer> matchColumnMap;
	/**
	 * Maps each field label of the current type to the name of a GSmxjsVO setter.
	 */
	private Map<String, String> setMethodMap;
	/**
	 * Income item list filtered for the current type; each element is a one-entry map from
	 * "zspmdm|sdxmdm" to the item name.
	 */
	@SuppressWarnings("rawtypes")
	private Vector<Map<String, String>> sdxmpmzm;
	/**
	 * Rows of the mapping table for type 0; each label must equal a type 0 key in setMethodMap
	 * exactly, or readData finds no setter for it.
	 */
	private final Object[][] gnColumnNames = new Object[][] { { "是否明细申报", null }, { "姓名", null },{ "证件类型", null }, { "证件号码", null },
			{ "所得项目", null }, { "所得子目", null }, { "收入额", null }, { "免税所得", null }, { "基本养老保险", null },
			{ "基本医疗保险", null }, { "失业保险", null }, { "住房公积金", null }, { "财产原值", null }, { "允许扣除的税费", null },
			{ "年金", null }, { "商业健康险", null }, { "投资抵扣", null }, { "其他扣除", null }, { "准予扣除的捐赠额", null },
			{ "税款负担方式", null }, { "雇主负担比例", null }, { "雇主负担税额", null }, { "减免税额", null }, { "已扣缴税额", null },
			{ "本年累计行权收入", null }, { "本年累计已纳税额", null }, { "备注", null }, { "已申报收入额", null } };
	/**
	 * Rows of the mapping table for type 1, paired with the type 1 keys of setMethodMap in the
	 * same way.
	 */
	private final Object[][] gwColumnNames = new Object[][] { { "是否明细申报", null }, {"中文姓名", null}, {
			"英文姓名", null }, { "证件类型", null }, { "证件号码", null }, { "国籍", null }, {"是否税收协定国", null},{"境内是否有居所", null},{"职务", null},{"在华居住情况", null},{"本月在华工作天数", null},{"本月境外工作天数", null},{"一次离境最长天数", null},
			{ "所得项目", null }, { "所得子目", null }, { "含税收入额境内企业支付", null }, { "含税收入额境外企业支付", null }, {"收入额境内企业支付", null},{"收入额境外企业支付", null},{"收入总额", null},{"免税所得", null},{"基本养老保险", null},{"基本医疗保险", null},{"失业保险", null},
			{"住房公积金", null},{"财产原值", null},{"允许扣除的税费", null},{"年金", null},{"商业健康险", null},{"投资抵扣", null},{"其他扣除", null},{"准予扣除的捐赠额", null},{"税款负担方式", null},{"雇主负担比例", null},{"雇主负担税额", null},
			{"原国应纳税额", null},{"减免税额", null},{"已扣缴税额", null},{"本年累计行权收入", null},{"本年累计已纳税额", null},{"备注", null},{"境内企业支付已申报收入额", null},{"境外企业支付已申报收入额", null}};

	/**
	 * type is assigned before loadAllSdxmpmzm, initSetMethodMap and initUI because all three
	 * branch on it.
	 */
	@SuppressWarnings("unchecked")
	public XzldrDialog(SbxxFrame frame, HSSFSheet sheet, int type) {
		super(frame);
		this.frame = frame;
		this.sheet = sheet;
		this.type = type;
		sdxmpmzm = loadAllSdxmpmzm();
		initSetMethodMap();
		initUI();
		setTitle("非标准模板导入方式");
		setBounds(450, 150, 550, 450);
		setResizable(false);
		setDefaultCloseOperation(JCDialog.DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	private Vector<Map<Integer, String>> getColumnNames() {
		Vector<Map<Integer, String>> columnNames = new Vector<Map<Integer, String>>();
		Map<Integer, String> map = null;
		// getLastRowNum is the zero-based index of the last row, so a sheet holding only the
		// header gives 0, and the header list stays empty.
		int rownum = sheet.getLastRowNum();
		if (rownum < 1) {// 首行为标题，内容从第二行开始
			return columnNames;
		}
		Row row = sheet.getRow(0);
		// getLastCellNum is one past the last cell index, so the loop visits every position, and
		// missing cells are skipped.
		int columnNum = row.getLastCellNum();
		for (int i = 0; i < columnNum; i++) {
			Cell cell = row.getCell(i);
			if (cell != null) {
				// Each header gets its own map keyed by its column index, so the index travels
				// with the header into the table. A numeric header 12 gives "12.0". Boolean, error
				// and blank headers are dropped, so list positions need not equal column indexes.
				map = new MyHashMap<Integer, String>();
				switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
				case Cell.CELL_TYPE_BOOLEAN:
					break;
				case Cell.CELL_TYPE_FORMULA:
					map.put(i, Double.toString(cell.getNumericCellValue()));
					columnNames.add(map);
					break;
				case Cell.CELL_TYPE_ERROR:
					break;
				case Cell.CELL_TYPE_NUMERIC:
					map.put(i, Double.toString(cell.getNumericCellValue()));
					columnNames.add(map);
					break;
				case Cell.CELL_TYPE_STRING:
					map.put(i, cell.getStringCellValue());
					columnNames.add(map);
					break;
				case Cell.CELL_TYPE_BLANK:
					break;
				default:
				}
			}
		}
		return columnNames;
	}

	@SuppressWarnings("unchecked")
	private void initUI() {
		Vector<Map<Integer, String>> columnNames = getColumnNames();
		Container pane = getContentPane();
		((JComponent) pane).setBorder(new EmptyBorder(0, 2, 2, 2));
		pane.setLayout(new BorderLayout());

		// 顶部
		JLabel tip = new JLabel("请设置表头名称和文件列名之间的参照关系。");
		tip.setForeground(Color.RED);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		north.add(tip);
		pane.add(north, BorderLayout.NORTH);

		// 中部
		JPanel center = new JPanel(new BorderLayout());
		// 导入/导出按钮panel
		JPanel center_center = new JPanel(new BorderLayout());
		// Four stacked rows hold the arrow buttons, added top to bottom as <, <<, >>, >.
		JPanel center_center_east = new JPanel(new GridLayout(4, 1, 1, 10));
		JPanel center_east = new JPanel(new BorderLayout());
		Dimension dimension = new Dimension(50, 30);
		JCButton singleImport = new JCButton("<");
		singleImport.setActionCommand("singleImport");
		singleImport.addActionListener(this);
		singleImport.setPreferredSize(dimension);
		JCButton multiImport = new JCButton("<<");
		multiImport.setActionCommand("multiImport");
		multiImport.addActionListener(this);
		multiImport.setPreferredSize(dimension);
		JCButton singleExport = new JCButton(">");
		singleExport.setActionCommand("singleExport");
		singleExport.addActionListener(this);
		singleExport.setPreferredSize(dimension);
		JCButton multiExport = new JCButton(">>");
		multiExport.setActionCommand("multiExport");
		multiExport.addActionListener(this);
		multiExport.setPreferredSize(dimension);

		center_center_east.add(singleImport);
		center_center_east.add(multiImport);
		center_center_east.add(multiExport);
		center_center_east.add(singleExport);
		center_center.add(center_center_east, BorderLayout.EAST);

		// 表格
		if (type == 0) {
			// Both types share the same two headings and differ only in the label rows.
			table = new MyTable(gnColumnNames, new String[] { "表格列头", "文件列头" });
		} else if (type == 1) {
			table = new MyTable(gwColumnNames, new String[] { "表格列头", "文件列头" });
		}
		table.setRowHeight(25);
		// The renderer gets the same header vector that the list on the right shows.
		setTableRender(columnNames);
		center_center.add(new JScrollPane(table), BorderLayout.CENTER);
		center.add(center_center, BorderLayout.CENTER);

		// EAST之一：文件列头label
		JCLabel columnName = new JCLabel("文件列头");
		columnName.setPreferredSize(new Dimension(150, 22));
		columnName.setBorder(new MatteBorder(1, 1, 0, 1, new Color(102, 102, 102)));
		center_east.add(columnName, BorderLayout.NORTH);
		// EAST之二：文件列头列表
		list = new JCList(columnNames);
		list.addMouseListener(this);
		center_east.add(new JScrollPane(list), BorderLayout.CENTER);
		center.add(center_east, BorderLayout.EAST);

		pane.add(center, BorderLayout.CENTER);

		// 底部
		JPanel south = new JPanel();
		south.setLayout(new LineLayout(30, 0, 50, 10, 10, 10, 10, 0));
		JMButton lastBut = new JMButton("上一步");
		lastBut.setActionCommand("LAST");
		lastBut.addActionListener(this);
		lastBut.setPreferredSize(new Dimension(60, 27));
		JMButton conformBut = new JMButton("确定");
		conformBut.setActionCommand("CONFIRM");
		conformBut.addActionListener(this);
		conformBut.setPreferredSize(new Dimension(60, 27));
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		south.add(lastBut, "End");
		south.add(conformBut, "End");
		south.add(cancelBut, "End");
		pane.add(south, BorderLayout.SOUTH);
	}

	private void setTableRender(Vector<Map<Integer, String>> columnNames) {
		new XzldrTableRenderer(table, columnNames);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A double-click copies the list's current selection into column 1 of the selected table
		// row. With no table row selected nothing happens. The editor box is synced only when one
		// exists.
		if (e.getClickCount() == 2) {
			int selectedRow = table.getSelectedRow();
			if (!(selectedRow < 0 || selectedRow >= table.getRowCount())) {
				table.setValueAt(list.getSelectedValue(), selectedRow, 1);
				if (table.getEditorBox() != null) {
					table.getEditorBox().setSelectedItem(list.getSelectedValue());
				}
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("singleImport".equals(cmd)) {
			// Same as a double-click on the list, but it is triggered by the "<" button.
			int selectedRow = table.getSelectedRow();
			if (!(selectedRow < 0 || selectedRow >= table.getRowCount())) {
				table.setValueAt(list.getSelectedValue(), selectedRow, 1);
				table.getEditorBox().setSelectedItem(list.getSelectedValue());
			}
		} else if ("multiImport".equals(cmd)) {
			// Pairs table row i with list item i for as many rows as both have. For example, 28
			// labels and 10 file headers fill only the first 10 labels.
			int rownum = min(table.getRowCount(), list.getModel().getSize());
			for (int i = 0; i < rownum; i++) {
				table.setValueAt(list.getModel().getElementAt(i), i, 1);
			}
			if (rownum > 0) {
				table.getEditorBox().setSelectedItem(list.getModel().getElementAt(0));
			}
		} else if ("singleExport".equals(cmd)) {
			// Clears the pairing of the selected row, and index -1 empties the editor box.
			int selectedRow = table.getSelectedRow();
			if (!(selectedRow < 0 || selectedRow >= table.getRowCount())) {
				table.setValueAt(null, selectedRow, 1);
				table.getEditorBox().setSelectedIndex(-1);
			}
		} else if ("multiExport".equals(cmd)) {
			// Clears column 1 in every row.
			int rownum = table.getRowCount();
			for (int i = 0; i < rownum; i++) {
				table.setValueAt(null, i, 1);
			}
			table.getEditorBox().setSelectedIndex(-1);
		}else if("LAST".equals(cmd)){
			// Closes this dialog and reopens XzlsjyDialog on the same frame.
			dispose();
			new XzlsjyDialog(frame);
		} else if ("CONFIRM".equals(cmd)) {
			// The match map must exist before the worker starts readData, which reads it.
			// Disposing right after execute releases only the window, so readData still has this
			// object's fields.
			initMatchColumnMap();
			LoadingWorker dkworker = new LoadingWorker(frame, this, "readData");
			dkworker.setProcessInfo("正在处理excel数据，请稍候...");
			dkworker.execute();
			dispose();
		} else if ("CANCEL".equals(cmd)) {
			dispose();
		}
	}

	/**
	 * Returns the smaller of two ints, like Math.min.
	 */
	public int min(int value1, int value2) {
		return value1 < value2 ? value1 : value2;
	}

	/**
	 * Formula cells are read by their cached result. Numbers give e.g. "12.0"; boolean, error and
	 * blank cells give null. Text is trimmed.
	 */
	public String getStringValue(Cell cell) {
		String forReturn = null;
		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_BOOLEAN:
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = Double.toString(cell.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_ERROR:
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = Double.toString(cell.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = cell.getStringCellValue().trim();
			break;
		case Cell.CELL_TYPE_BLANK:
			break;
		default:
			break;
		}
		return forReturn;
	}

	/**
	 * Formula cells are read by their cached result, and boolean, error and blank cells give 0.
	 * Text is trimmed and parsed, so "1,000" or an all-space cell throws NumberFormatException,
	 * which readData catches to flag the row.
	 */
	public double getDoubleValue(Cell cell) {
		double forReturn = 0;
		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_BOOLEAN:
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_ERROR:
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = Double.parseDouble(cell.getStringCellValue().trim());
			break;
		case Cell.CELL_TYPE_BLANK:
			break;
		default:
			break;
		}
		return forReturn;
	}

	/**
	 * Unlike the other readers, this switches on the raw cell type, so a formula cell goes
	 * straight to getDateCellValue. Text has "/" turned into "-", so yyyy/MM/dd becomes
	 * yyyy-MM-dd, and is converted only if it matches ExcelReaderUtil.pattern; otherwise the
	 * result is null.
	 */
	public Date getDateValue(Cell cell) {
		Date forReturn = null;
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_BOOLEAN:
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getDateCellValue();
			break;
		case Cell.CELL_TYPE_ERROR:
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getDateCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			String temp = cell.getStringCellValue().trim();
			if (temp.contains("/")) {
				temp = temp.replaceAll("/", "-");
			}
			if (ExcelReaderUtil.pattern.matcher(temp).matches()) {
				forReturn = DateUtil.toDate(temp);
			}
			break;
		case Cell.CELL_TYPE_BLANK:
			break;
		default:
			break;
		}
		return forReturn;
	}

	/**
	 * The cast truncates toward zero, so 3.9 gives 3 and -3.9 gives -3. Text goes through
	 * parseInt, so "3.0" throws NumberFormatException.
	 */
	public int getIntegerValue(Cell cell) {
		int forReturn = 0;
		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_BOOLEAN:
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = (int) cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_ERROR:
			break;
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = (int) cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = Integer.parseInt(cell.getStringCellValue().trim());
			break;
		case Cell.CELL_TYPE_BLANK:
			break;
		default:
			break;
		}
		return forReturn;
	}

	/**
	 * readData derives each getter by replacing the first "s" of the setter with "g" and looks up
	 * the setter with the getter's return type, so every name here needs a matching getter/setter
	 * pair. Labels differ by type but share setters: 姓名 and 中文姓名 both use setZwxm, and 收入额 and
	 * 收入总额 both use setSrze.
	 */
	private void initSetMethodMap() {
		setMethodMap = new HashMap<String, String>();
		if (type == 0) {
			setMethodMap.put("是否明细申报", "setSfmxsb");
			setMethodMap.put("姓名", "setZwxm");
			setMethodMap.put("证件类型", "setSfzmlbmc");
			setMethodMap.put("证件号码", "setSfzmhm");
			setMethodMap.put("所得项目", "setSdxmmc");
			setMethodMap.put("所得子目", "setSdxmzmmc");
			setMethodMap.put("收入额", "setSrze");
			setMethodMap.put("免税所得", "setMssre");
			setMethodMap.put("基本养老保险", "setJbyanglaobxje");
			setMethodMap.put("基本医疗保险", "setJbyiliaobxje");
			setMethodMap.put("失业保险", "setSybxje");
			setMethodMap.put("住房公积金", "setZfgjjje");
			setMethodMap.put("财产原值", "setCcyzje");
			setMethodMap.put("允许扣除的税费", "setYxkcfye");
			setMethodMap.put("年金", "setSqnje");
			setMethodMap.put("商业健康险", "setSqsyjkbxje");
			setMethodMap.put("投资抵扣", "setSqtzdkje");
			setMethodMap.put("其他扣除", "setQtje");
			setMethodMap.put("准予扣除的捐赠额", "setZykcjze");
			setMethodMap.put("税款负担方式", "setFdfsmc");
			setMethodMap.put("雇主负担比例", "setGzfdbl");
			setMethodMap.put("雇主负担税额", "setGzfdse");
			setMethodMap.put("减免税额", "setPzjmje");
			setMethodMap.put("已扣缴税额", "setYikjse");
			setMethodMap.put("本年累计行权收入", "setBnljxqsr");
			setMethodMap.put("本年累计已纳税额", "setBnljynse");
			setMethodMap.put("备注", "setSqbz");
			setMethodMap.put("已申报收入额", "setYsbsrje");
		} else if (type == 1) {
			setMethodMap.put("是否明细申报", "setSfmxsb");
			setMethodMap.put("中文姓名", "setZwxm");
			setMethodMap.put("英文姓名", "setYwxm");
			setMethodMap.put("证件类型", "setSfzmlbmc");
			setMethodMap.put("证件号码", "setSfzmhm");
			setMethodMap.put("国籍", "setGjmc");
			setMethodMap.put("是否税收协定国", "setSfssxdgmc");
			setMethodMap.put("境内是否有居所", "setJnsfyjsmc");
			setMethodMap.put("职务", "setZwmc");
			setMethodMap.put("在华居住情况", "setZhjzqkmc");
			setMethodMap.put("本月在华工作天数", "setByzhgzts");
			setMethodMap.put("本月境外工作天数", "setByjwgzts");
			setMethodMap.put("一次离境最长天数", "setYcljzcts");
			setMethodMap.put("所得项目", "setSdxmmc");
			setMethodMap.put("所得子目", "setSdxmzmmc");
			setMethodMap.put("含税收入额境内企业支付", "setJnhssreje");
			setMethodMap.put("含税收入额境外企业支付", "setJwhssreje");
			setMethodMap.put("收入额境内企业支付", "setSrjnqyzf");
			setMethodMap.put("收入额境外企业支付", "setSrjwqyzf");
			setMethodMap.put("收入总额", "setSrze");
			setMethodMap.put("免税所得", "setMssre");
			setMethodMap.put("基本养老保险", "setJbyanglaobxje");
			setMethodMap.put("基本医疗保险", "setJbyiliaobxje");
			setMethodMap.put("失业保险", "setSybxje");
			setMethodMap.put("住房公积金", "setZfgjjje");
			setMethodMap.put("财产原值", "setCcyzje");
			setMethodMap.put("允许扣除的税费", "setYxkcfye");
			setMethodMap.put("年金", "setSqnje");
			setMethodMap.put("商业健康险", "setSqsyjkbxje");
			setMethodMap.put("投资抵扣", "setSqtzdkje");
			setMethodMap.put("其他扣除", "setQtje");
			setMethodMap.put("准予扣除的捐赠额", "setZykcjze");
			setMethodMap.put("税款负担方式", "setFdfsmc");
			setMethodMap.put("雇主负担比例", "setGzfdbl");
			setMethodMap.put("雇主负担税额", "setGzfdse");
			setMethodMap.put("原国应纳税额", "setYgyingnse");
			setMethodMap.put("减免税额", "setPzjmje");
			setMethodMap.put("已扣缴税额", "setYikjse");
			setMethodMap.put("本年累计行权收入", "setBnljxqsr");
			setMethodMap.put("本年累计已纳税额", "setBnljynse");
			setMethodMap.put("备注", "setSqbz");
			setMethodMap.put("境内企业支付已申报收入额", "setYsbjnqyzfje");
			setMethodMap.put("境外企业支付已申报收入额", "setYsbjwqyzfje");
		}
	}

	/**
	 * Each column-1 value is a header map with one entry whose key is the sheet column. For
	 * example, 姓名 paired with the header at column 2 gives 姓名=2. Two labels paired with the same
	 * header both read that column.
	 */
	private void initMatchColumnMap() {
		matchColumnMap = new HashMap<String, Integer>();
		int tableRows = table.getRowCount();
		for (int i = 0; i < tableRows; i++) {
			Object temp = table.getValueAt(i, 1);
			if (temp != null) {
				@SuppressWarnings("unchecked")
				Map<Integer, String> valueMap = (Map<Integer, String>) temp;
				matchColumnMap.put((String) table.getValueAt(i, 0), valueMap.keySet().iterator().next());
			}
		}
	}

	public void readData() {
		// The loop starts at 1 to skip the header and includes lastRowNum. Missing rows are
		// skipped without using an id, so ids run 1, 2, 3 over the rows actually read. Rows that
		// exist but hold no values still become records filled with defaults.
		int rows = sheet.getLastRowNum();
		List<GSmxjsVO> list= new ArrayList<GSmxjsVO>();
		long xh = 1;
		for (int i = 1; i <= rows; i++) {
			Row row = sheet.getRow(i);
			if (row == null) {
				continue;
			}
			GSmxjsVO vo = new GSmxjsVO();
			// One entry per paired label; HashMap order is unspecified, so no field may depend on
			// another being set first.
			for(Map.Entry<String, Integer> entry : matchColumnMap.entrySet()){
				try {
					String setMethodName = setMethodMap.get(entry.getKey());
					// For example, "setSrze" gives "getSrze". The getter's return type picks both
					// the setter's parameter type and the cell reader below.
					final Method getMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName.replaceFirst("s", "g"));
					Class clazz = getMethod.getReturnType();
					// 获取方法
					final Method setMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName, clazz);
					//获取单元格
					Cell cell = row.getCell(entry.getValue());
					// A missing cell leaves that field at the record's own value, which
					// setDefaultValues may fill later.
					if (cell == null) {
						continue;
					}
					//让setXXX为cell值分别赋值
					if(clazz == String.class){
						if(entry.getKey().startsWith("收入所属期")){
							setMethod.invoke(vo, DateUtil.format(getDateValue(cell)));
						}else if("证件号码".equals(entry.getKey())) {
							// A numeric cell is written out with all its digits (Double.toString
							// would give "1.10101199001011232E17"); text is cut at the first ".",
							// so "123456.0" gives "123456". An index of 0 is not cut.
							String zjhm = cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? new BigDecimal(cell.getNumericCellValue()).toPlainString() : getStringValue(cell);
							int index = zjhm == null ? -1 : zjhm.indexOf(".");
							if(index > 0) {
								zjhm = zjhm.substring(0, index);
							}
							setMethod.invoke(vo, zjhm);
						}else {
							setMethod.invoke(vo, getStringValue(cell));
						}
					} else if(clazz == double.class){
						// setSqsyjkbxje is written only when GrsdsCurrentUser.isSybxbz() is false;
						// every other double setter is always written.
						if("".equals(setMethodName) ||
						    (!(setMethodName.equals("setSqsyjkbxje") && GrsdsCurrentUser.isSybxbz())) ){
						    setMethod.invoke(vo, getDoubleValue(cell));
						}
						// Only the type 0 list has the exact label 收入额, so srjnqyzf is copied from
						// srze right after it is set; the type 1 label 收入总额 does not trigger the
						// copy.
						if("收入额".equals(entry.getKey())) {//个税系统收入额等于支付总额
							vo.setSrjnqyzf(vo.getSrze());
						}
					} else if(clazz == Double.class){
						setMethod.invoke(vo, getDoubleValue(cell));
						if("收入额".equals(entry.getKey())) {//个税系统收入额等于支付总额
							vo.setSrjnqyzf(vo.getSrze());
						}
					} else if(clazz == Date.class){
						setMethod.invoke(vo, getDateValue(cell));
					} else if(clazz == int.class){
						setMethod.invoke(vo, getIntegerValue(cell));
					} else if(clazz == Integer.class){
						setMethod.invoke(vo, getIntegerValue(cell));
					}
				} catch (SecurityException e) {
					// Apart from number format errors, a failing field only prints its stack
					// trace, and the record is still added with the fields set so far.
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					// 数字列中的文字不是数字：该行标为有误（表格中黄色显示），原因写在计算结果中
					vo.setJsbj("1");
					// getDoubleValue and getIntegerValue throw before invoke, so this exception is
					// not wrapped. Reasons are appended with "，", giving for example
					// "收入额数字格式不正确，免税所得数字格式不正确".
					vo.setJsjg((vo.getJsjg() == null ? "" : vo.getJsjg() + "，") + entry.getKey() + "数字格式不正确");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			// bgry is "1" for type 0 and "0" otherwise.
			vo.setBgry(type == 0 ? "1" : "0");
			vo.setId(xh++);
			// 此时正确生成一条记录加上缺省值
			setDefaultValues(vo);
			list.add(vo);
		}
		if (type == 0) {
			// The imported list replaces the table's current data rather than being added to it.
			frame.getGnTableFrame().getGnTable().getData().clear();
			frame.getGnTableFrame().getGnTable().setPageData(list);
			frame.showRightPanel("gn");
		} else if (type == 1) {
			frame.getGwTableFrame().getGwTable().getData().clear();
			frame.getGwTableFrame().getGwTable().setPageData(list);
			frame.showRightPanel("gw");
		}

	}

	private void setDefaultValues(GSmxjsVO vo) {
		//处理明细申报的缺省值
		if (GrsdsCurrentUser.getAppType().equals("2")) {
			// With app type "2", only the exact text 是 gives "1", and anything else, including
			// empty, gives "0"; with any other app type the flag is always "1".
			vo.setSfmxsb("是".equals(vo.getSfmxsb()) ? "1" : "0");
		} else {
			vo.setSfmxsb("1");
		}
		switch (type) {
			case 0:
				// 处理证件种类缺省值
				if (StringUtils.isNotEmpty(vo.getSfzmlbmc())) {
					// Each map in GnsfzjlxVector holds one entry from code to name, and the first
					// name equal to the file's text supplies the code.
					for (Map<String, String> map : GrsdsUtil.GnsfzjlxVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getSfzmlbmc().equals(entry.getValue())) {
							vo.setSfzmlbdm(entry.getKey());
							break;
						}
					}
				}
				// No code also covers a name that was given but not found, so that name is
				// overwritten with 居民身份证.
				if (StringUtils.isEmpty(vo.getSfzmlbdm())) {
					// 证件类型:'201'居民身份证
					vo.setSfzmlbdm("201");
					vo.setSfzmlbmc("居民身份证");
				}
				// 处理所得子目缺省值
				// 1、所得种目代码要与所得子目的名称相对
				// 2、当所得子目没有而所得种目有时，保证所得子目代码和所得种目代码具有层次的父类别
				// 3、还是无法获取合适的所得子目和种目时，默认为 正常工资薪金 0101
				if (StringUtils.isNotEmpty(vo.getSdxmzmmc())) {
					// There is no break here, so when several entries share the sub-item name, the
					// last one sets all four codes.
					for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
						if (vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
							vo.setSdxmzmdm(zm.getSdxmzmdm());
							vo.setSdxmdm(zm.getSdxmdm());
							vo.setSdxmmc(zm.getSdxmmc());
							vo.setZspmdm(zm.getZspmdm());
						}
					}
				} else if (StringUtils.isNotEmpty(vo.getSdxmmc())) {
					// Keys have the form "zspmdm|sdxmdm", and the "|" is escaped because split
					// takes a regex in which a bare "|" means alternation.
					for (Map<String, String> map : sdxmpmzm) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getSdxmmc().equals(entry.getValue())) {
							String[] token = entry.getKey().split("\\|");
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);
							// Item 0101 always gets sub-item 010199. Any other item takes the
							// first sdxmpmzmList entry with the same sdxmdm.
							if ("0101".equals(vo.getSdxmdm())) {
								vo.setSdxmzmdm("010199");
								vo.setSdxmzmmc("正常工资薪金");
							} else {
								for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
									if (zm.getSdxmdm().equals(vo.getSdxmdm())) { // 取第一个
										vo.setSdxmzmdm(zm.getSdxmzmdm());
										vo.setSdxmzmmc(zm.getSdxmzmmc());
										break;
									}
								}
							}
							break;
						}
					}
				}
				// Reached when neither name resolved, including an unmatched sub-item name; all
				// five fields then fall back to 正常工资薪金 and overwrite the file's names.
				if (StringUtils.isEmpty(vo.getSdxmdm())) {
					vo.setSdxmdm("0101");
					vo.setSdxmmc("正常工资薪金");
					vo.setZspmdm("101060100");
					vo.setSdxmzmdm("010199");
					vo.setSdxmzmmc("正常工资薪金");
				}

				// 所得启期/止期
				vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd")); // str
				vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd")); // str
				vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM")); // str
				
				//收入所属期起止（这儿的类型是String）
				if (StringUtils.isEmpty(vo.getSrssqq())) {
					// The income period is filled from the template only when the record does not
					// already have one.
					vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd")); // str
				}
				if (StringUtils.isEmpty(vo.getSrssqz())) {
					vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd")); // str
				}
				// 处理税款负担方式的缺省值
				if (StringUtils.isNotEmpty(vo.getFdfsmc())) {
					// skfdfsMap maps a code to a name; the first name equal to the file's text
					// supplies the code, and if none does, 01 / 个人负担 is used.
					for (Map.Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()) {
						if (vo.getFdfsmc().equals(entry.getValue())) {
							vo.setFdfsdm(entry.getKey());
							break;
						}
					}
				}
				if (StringUtils.isEmpty(vo.getFdfsdm())) {
					vo.setFdfsdm("01");
					vo.setFdfsmc("个人负担");
				}
				break;
			case 1:
				// Same scheme as type 0, but with GwsfzjlxVector and the default 208 / 外国护照.
				if (StringUtils.isNotEmpty(vo.getSfzmlbmc())) {// 证件种类名称赋值
					for (Map<String, String> map : GrsdsUtil.GwsfzjlxVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getSfzmlbmc().equals(entry.getValue())) {
							vo.setSfzmlbdm(entry.getKey());
							break;
						}
					}
				}
				if (StringUtils.isEmpty(vo.getSfzmlbdm())) {// 证件种类名称缺省值
					vo.setSfzmlbdm("208");
					vo.setSfzmlbmc("外国护照");
				}
				// 处理所得子目缺省值
				// 1、所得种目代码要与所得子目的名称相对
				// 2、当所得子目没有而所得种目有时，保证所得子目代码和所得种目代码具有层次的父类别
				// 3、还是无法获取合适的所得子目和种目时，默认为 外籍人员正常工资薪金 0102
				if (StringUtils.isNotEmpty(vo.getSdxmzmmc())) {
					for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
						if (vo.getSdxmzmmc().equals(zm.getSdxmzmmc())) {
							vo.setSdxmzmdm(zm.getSdxmzmdm());
							vo.setSdxmdm(zm.getSdxmdm());
							vo.setSdxmmc(zm.getSdxmmc());
							vo.setZspmdm(zm.getZspmdm());
						}
					}
				} else if (StringUtils.isNotEmpty(vo.getSdxmmc())) {
					for (Map<String, String> map : sdxmpmzm) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getSdxmmc().equals(entry.getValue())) {
							String[] token = entry.getKey().split("\\|");
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);
							// Unlike type 0, there is no fixed case for 0101, so the first
							// sdxmpmzmList entry with this sdxmdm always supplies the sub-item.
							for (GrsdsZsxmpmzmDm zm : GrsdsUtil.sdxmpmzmList) {
								if (zm.getSdxmdm().equals(vo.getSdxmdm())) { // 取第一个
									vo.setSdxmzmdm(zm.getSdxmzmdm());
									vo.setSdxmzmmc(zm.getSdxmzmmc());
									break;
								}
							}
							break;
						}
					}
				}
				if (StringUtils.isEmpty(vo.getSdxmdm())) {
					// This default leaves the sub-item code and name as they were, unlike the type
					// 0 default.
					vo.setSdxmdm("0102");
					vo.setSdxmmc("外籍人员正常工资薪金");
					vo.setZspmdm("101060100");
				}
				// 所得启期/止期
				vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd")); // str
				vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd")); // str
				vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM")); // str
				
				//收入所属期起止（这儿的类型是String）
				if (StringUtils.isEmpty(vo.getSrssqq())) {
					vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd")); // str
				}
				if (StringUtils.isEmpty(vo.getSrssqz())) {
					vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd")); // str
				}
				// 处理税款负担方式的缺省值
				if (StringUtils.isNotEmpty(vo.getFdfsmc())) {
					for (Map.Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()) {
						if (vo.getFdfsmc().equals(entry.getValue())) {
							vo.setFdfsdm(entry.getKey());
							break;
						}
					}
				}
				if (StringUtils.isEmpty(vo.getFdfsdm())) {
					vo.setFdfsdm("01");
					vo.setFdfsmc("个人负担");
				}
				// 处理国籍
				if (StringUtils.isNotEmpty(vo.getGjmc())) {
					// Nationality has no default, so an unmatched or empty name leaves gjdm
					// unchanged.
					for (Map<String, String> map : GrsdsUtil.GjdqVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getGjmc().equals(entry.getValue())) {
							vo.setGjdm(entry.getKey());
							break;
						}
					}
				}
				// 处理是否税收协定国缺省值
				vo.setSfssxdgdm("是".equals(vo.getSfssxdgmc()) ? "1" : "0");
				// 处理境内是否拥有居所
				vo.setJnsfyjsdm("是".equals(vo.getJnsfyjsmc()) ? "1" : "0");
				// 处理职务缺省值
				if (StringUtils.isNotEmpty(vo.getZwmc())) {
					// Before this point the two yes/no flags become "1" only for exactly 是. The
					// job name is then matched against zwVector like the other code-name lists.
					for (Map<String, String> map : GrsdsUtil.zwVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getZwmc().equals(entry.getValue())) {
							vo.setZwdm(entry.getKey());
							break;
						}
					}
				}
				// An unmatched or empty job falls back to 9 / 普通, overwriting any text from the
				// file.
				if (StringUtils.isEmpty(vo.getZwdm())) {
					vo.setZwdm("9");
					vo.setZwmc("普通");
				}
				// 处理在华居住情况缺省值
				if (StringUtils.isNotEmpty(vo.getZhjzqkmc())) {
					for (Map<String, String> map : GrsdsUtil.zhjzqkVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getZhjzqkmc().equals(entry.getValue())) {
							vo.setZhjzqkdm(entry.getKey());
							break;
						}
					}
				}
				if (StringUtils.isEmpty(vo.getZhjzqkdm())) {
					// The name for the default code 01 is looked up in zhjzqkVector; if 01 is not
					// listed, the name keeps whatever text the file gave.
					vo.setZhjzqkdm("01");
					for (Map<String, String> map : GrsdsUtil.zhjzqkVector) {
						Map.Entry<String, String> entry = map.entrySet().iterator().next();
						if (vo.getZhjzqkdm().equals(entry.getKey())) {
							vo.setZhjzqkmc(entry.getValue());
							break;
						}
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * 从数据库中查询所得项目，按证件类型过滤后去重返回
	 */
	@SuppressWarnings("rawtypes")
	public Vector<Map<String, String>> loadAllSdxmpmzm() {
	    Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>(); // 所得项目/子目
	    // The item table is queried once for each dialog that is built.
	    List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
	    Map<String, String> seen = new HashMap<String, String>();
	    for (int i = 0; i < sdxmpmzmList.size(); i++) {
	      GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
	      Map<String, String> map = new HashMap<String, String>();
	      String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
	      String value = dm.getSdxmmc();
	      // Rows whose xybz is "N" are left out. A key counts as seen only with a non-blank name,
	      // so a blank name does not block later rows with the same key.
	      if (!dm.getXybz().equals("N")) {
	        if (!StringUtils.isNotBlank(seen.get(key))) {
	          switch (type) {
                case 0:
                  // These three names are left out for type 0. They are not recorded in seen, so a
                  // later row with the same key but another name can still be added.
                  if (("外籍人员正常工资薪金".equals(value)) || ("外籍人员数月奖金".equals(value)) || ("特殊行业工资薪金".equals(value))) {
                    break;
                  } else {
                    seen.put(key, value);
                    map.put(key, value);
                    sdxmpmzmVector.add(map);
                  }
                  break;
                case 1:
                  // These six names are left out for type 1, with the same effect on seen as for
                  // type 0.
                  if (("正常工资薪金".equals(value)) || ("特殊行业工资薪金".equals(value)) || ("内退一次性补偿金".equals(value)) || 
                          ("解除劳动合同一次性补偿".equals(value)) || ("企业年金".equals(value)) || ("提前退休一次性补贴".equals(value))) {
                    break;
                  } else {
                    seen.put(key, value);
                    map.put(key, value);
                    sdxmpmzmVector.add(map);
                  }
                  break;
                // Any type other than 0 or 1 yields an empty vector.
                default:
                  break;
	          }
	        }
	      }
	    }
	    return sdxmpmzmVector;
	  }
	
}
