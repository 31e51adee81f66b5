/*
 * Shows a dialog where the user pairs each fixed field label (one list for type 0, another for
 * type 1) with a column from the header row of an Excel sheet, then turns every data row into a
 * GSmxjsVO and loads the results into the frame's table. The constructor loads the income-item
 * list, builds the label-to-setter map and builds the UI from header row 0. Pairings live in
 * column 1 of the table. On confirm, initMatchColumnMap turns them into label-to-index pairs
 * before readData runs in a LoadingWorker. readData fills each VO by reflection and then calls
 * setDefaultValues to turn names into codes.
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
import java.util.Map.Entry;
import java.util.Vector;
import java.util.regex.Matcher;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Excel导入时选择列导入方式的对话框
 */
public class Xzldr07Dialog extends JCDialog implements MouseListener, ActionListener {

	private static final long serialVersionUID = 3617176288077031159L;
	
	/**
	 * Field list for type 0. Each row holds a label and a slot, null at first, that later takes
	 * the chosen header map. Each label must also be a key in the type 0 branch of
	 * initSetMethodMap, because readData finds the setter by this label.
	 */
	private final Object[][] gnColumnNames = new Object[][]{ //自然人
		{"是否明细申报", null},
		{"姓名", null},
		{"证件类型", null},
		{"证件号码", null},
		{"所得项目", null},
		{"所得子目", null},
		{"收入额", null},
		{"免税所得", null},
		{"基本养老保险", null},
		{"基本医疗保险", null},
		{"失业保险", null},
		{"住房公积金", null},
		{"财产原值", null},
		{"允许扣除的税费", null},
		{"年金", null},
		{"商业健康险", null},
		{"投资抵扣", null},
		{"其他扣除", null},
		{"准予扣除的捐赠额", null},
		{"税款负担方式", null},
		{"雇主负担比例", null},
		{"雇主负担税额", null},
		{"减免税额", null},
		{"已扣缴税额", null},
		{"本年累计行权收入", null},
		{"本年累计已纳税额", null},
		{"备注", null},
		{"已申报收入额", null},
		};
	
	/**
	 * Field list for type 1, under the same rule: each label must be a key in the type 1 branch of
	 * initSetMethodMap.
	 */
	private final Object[][] gwColumnNames = new Object[][]{ //外国人
			{"是否明细申报", null},
			{"中文姓名", null},
			{"英文姓名", null},
			{"证件类型", null},
			{"证件号码", null},
			{"国籍", null},
			{"是否税收协定国", null},
			{"境内是否有居所", null},
			{"职务", null},
			{"在华居住情况", null},
			{"本月在华工作天数", null},
			{"本月境外工作天数", null},
			{"一次离境最长天数", null},
			{"所得项目", null},
			{"所得子目", null},
			{"含税收入额境内企业支付", null},
			{"含税收入额境外企业支付", null},
			{"收入额境内企业支付", null},
			{"收入额境外企业支付", null},
			{"收入总额", null},
			{"免税所得", null},
			{"基本养老保险", null},
			{"基本医疗保险", null},
			{"失业保险", null},
			{"住房公积金", null},
			{"财产原值", null},
			{"允许扣除的税费", null},
			{"年金", null},
			{"商业健康险", null},
			{"投资抵扣", null},
			{"其他扣除", null},
			{"准予扣除的捐赠额", null},
			{"税款负担方式", null},
			{"雇主负担比例", null},
			{"雇主负担税额", null},	
			{"原国应纳税额", null},
			{"减免税额", null},
			{"已扣缴税额", null},
			{"本年累计行权收入", null},
			{"本年累计已纳税额", null},
			{"备注", null},
			{"境内企业支付已申报收入额", null},
			{"境外企业支付已申报收入额", null},
		};

	private SbxxFrame frame;
	private MyTable table;
	private JCList list;
	/**
	 * Picks the field array, the setter map, the income-item filter and the defaults. The comment
	 * gives the meanings: 0 for gn and 1 for gw.
	 */
	private int type;//0:gn;1:gw
	private XSSFSheet sheet;
	
	/**
	 * Built only when the user confirms, and readData reads it. Rows with no pairing have no key
	 * here, so readData never sets those fields.
	 */
	private Map<String, Integer> matchColumnMap; //表头列名与列索引对照Map
	/**
	 * Keys are the field labels. Each value is a GSmxjsVO setter name, from which readData derives
	 * the getter by changing the first "s" to "g", so "setSrze" becomes "getSrze".
	 */
	private Map<String, String> setMethodMap; //表头列名与SET方法对照Map
	
	/**
	 * Single-entry maps from "zspmdm|sdxmdm" to item name. setDefaultValues uses them when a row
	 * gives an item name but no sub-item name.
	 */
	private Vector<Map<String, String>> sdxmpmzm;//所得项目集合

	/**
	 * Order matters here: type has to be set before loadAllSdxmpmzm and initSetMethodMap, since
	 * both switch on it. initUI reads the sheet header and the field array picked by type.
	 */
	public Xzldr07Dialog(SbxxFrame frame, XSSFSheet sheet, int type) {
		super(frame);
		this.frame = frame;
		this.sheet = sheet;
		this.type  = type;
		this.sdxmpmzm = this.loadAllSdxmpmzm(); //初始化所得项目集合
		initSetMethodMap();
		initUI();
		setTitle("选择列导入方式");
		setBounds(450, 150, 550, 450);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}
	
	/**
	 * Reads header row 0 into one single-entry map per non-null cell, from column index to header
	 * text, so the index stays attached to the label. Numeric headers go through Double.toString,
	 * so 5 becomes "5.0". Cells whose type the switch does not handle, such as blank cells, are
	 * skipped. getLastRowNum is zero-based, so a sheet with only a header row (last index 0) gives
	 * an empty list.
	 */
	private Vector<Map<Integer, String>> getColumnNames(){
		Vector<Map<Integer, String>> columnNames = new Vector<Map<Integer,String>>();
		Map<Integer, String> map  = null;
		//当前求出excel的最后一行索引
		int rowCount = sheet.getLastRowNum();
		//判断当前Sheet中的行数情况
		if(rowCount < 1){
			return columnNames;
		}
		Row row = sheet.getRow(0);
		int cellCount = row.getLastCellNum();
		for (int i = 0; i < cellCount; i++) {
			Cell cell = row.getCell(i);
			if (cell == null) {
				continue;
			}
			map = new MyHashMap<Integer, String>();
			// For a formula, the switch uses the type of its cached result, so a formula that
			// returned text is read as a string.
			switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
			case Cell.CELL_TYPE_NUMERIC:
				map.put(i, Double.toString(cell.getNumericCellValue()));
				columnNames.add(map);
				break;
			case Cell.CELL_TYPE_STRING:
				map.put(i, cell.getStringCellValue());
				columnNames.add(map);
				break;
			case Cell.CELL_TYPE_FORMULA:
				map.put(i, Double.toString(cell.getNumericCellValue()));
				columnNames.add(map);
				break;
			}
		}
		return columnNames;
	}
	
	private void initUI(){
		Vector<Map<Integer, String>> columnNames = getColumnNames();
		Container pane = getContentPane();
		((JComponent) pane).setBorder(new EmptyBorder(0,2,2,2));
		pane.setLayout(new BorderLayout()); 
		
		//北
		JLabel tip = new JLabel("请设置表头名称和文件列名之间的参照关系。");
		tip.setForeground(Color.RED);
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		north.add(tip);
		pane.add(north, BorderLayout.NORTH);
		
		//中
		JPanel center = new JPanel(new BorderLayout());
		JPanel center_center = new JPanel(new BorderLayout());
		// A four-row grid holds the arrow buttons in the order <, <<, >>, >. The action commands
		// tell them apart, not their place in the grid.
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
		if(type == 0){
			table = new MyTable(gnColumnNames, new String[]{"表格列头", "文件列头"});
		}else if(type == 1){
			table = new MyTable(gwColumnNames, new String[]{"表格列头", "文件列头"});
		}
		// The table must exist before setTableRender, which hands it to the renderer together with
		// the header list.
		table.setRowHeight(25);
		setTableRender(columnNames);
		center_center.add(new JScrollPane(table), BorderLayout.CENTER);
		center.add(center_center, BorderLayout.CENTER);
		JCLabel columnName = new JCLabel("文件列头");
		columnName.setBorder(new MatteBorder(1,1,0,1, new Color(102,102,102)));
		center_east.add(columnName, BorderLayout.NORTH);
		// The list shows the same map objects the table stores in column 1, so initMatchColumnMap
		// can read the column index straight from the stored map.
		list = new JCList(columnNames);
		list.addMouseListener(this);
		center_east.add(new JScrollPane(list), BorderLayout.CENTER);
		center.add(center_east, BorderLayout.EAST);
		pane.add(center, BorderLayout.CENTER);
		
		//南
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
	
	private void setTableRender(Vector<Map<Integer, String>> columnNames){
		// Only the renderer's constructor is called, with the table and the header maps; no
		// reference to the renderer is kept.
		new XzldrTableRenderer(table, columnNames);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if(e.getClickCount() == 2){
			int selectedRow = table.getSelectedRow();
			if(selectedRow < 0 || selectedRow >= table.getRowCount()){
				return;
			}
			table.setValueAt(list.getSelectedValue(), selectedRow, 1);
			if(table.getEditorBox() != null){
				table.getEditorBox().setSelectedItem(list.getSelectedValue());
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every button on the dialog shares this handler and is told apart by its action command.
		String cmd = e.getActionCommand();
		//单选导入
		if("singleImport".equals(cmd)){
			int selectedRow = table.getSelectedRow();
			if(selectedRow < 0 || selectedRow >= table.getRowCount()){
				return;
			}
			table.setValueAt(list.getSelectedValue(), selectedRow, 1);
			table.getEditorBox().setSelectedItem(list.getSelectedValue());
		//多选导入
		}else if("multiImport".equals(cmd)){
			// Pairs by position: row i gets header entry i, up to the smaller count. With 28 field
			// rows and 30 file columns, the first 28 columns are used and the last 2 are left out.
			int rows = min(table.getRowCount(), list.getModel().getSize());
			for (int i = 0; i < rows; i++) {
				table.setValueAt(list.getModel().getElementAt(i), i, 1);
			}
			if(rows > 0){
				table.getEditorBox().setSelectedItem(list.getModel().getElementAt(0));
			}
		//单选导出
		}else if("singleExport".equals(cmd)){
			int selectedRow = table.getSelectedRow();
			if(selectedRow < 0 || selectedRow >= table.getRowCount()){
				return;
			}
			// Clearing column 1 removes the row's pairing, so initMatchColumnMap will skip this
			// field.
			table.setValueAt(null, selectedRow, 1);
			table.getEditorBox().setSelectedIndex(-1);
		//多选导出
		}else if("multiExport".equals(cmd)){
			int rows = table.getRowCount();
			for (int i = 0; i < rows; i++) {
				table.setValueAt(null, i, 1);
			}
			table.getEditorBox().setSelectedIndex(-1);
		}else if("LAST".equals(cmd)){
			// Closes this dialog and opens the previous step's dialog for the same frame.
			dispose();
			new XzlsjyDialog(frame);
		}else if("CONFIRM".equals(cmd)){
			// Must run before the worker starts, because readData reads matchColumnMap and the
			// table is gone once the dialog is disposed.
			initMatchColumnMap();
			// The worker gets this dialog and the method name "readData" as a string, so the
			// compiler will not catch a rename of readData.
			LoadingWorker dkworker = new LoadingWorker(frame, this, "readData");
			dkworker.setProcessInfo("正在处理excel数据，请稍候...");
			dkworker.execute();
			dispose();
		}else if("CANCEL".equals(cmd)){
			dispose();
		}
	}
	
	public int min(int v1, int v2){
		// Returns the smaller of the two values, as Math.min does.
		return v1 < v2 ? v1 : v2;
	}
	
	/**
	 * Returns trimmed text for string cells and Double.toString for numeric ones, so 1500 becomes
	 * "1500.0". It returns null for any cell type the switch does not handle, such as blank cells.
	 */
	public String getStringValue(Cell cell) {
		String forReturn = null;

		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = Double.toString(cell.getNumericCellValue());
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = cell.getStringCellValue().trim();
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = Double.toString(cell.getNumericCellValue());
			break;
		}

		return forReturn;
	}

	/**
	 * Text is parsed after trimming. Empty or non-numeric text throws NumberFormatException, which
	 * readData catches to flag the row. Cell types the switch does not handle give 0.0.
	 */
	public double getDoubleValue(Cell cell){
		double forReturn = 0.0d;

		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = Double.parseDouble(cell.getStringCellValue().trim());
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getNumericCellValue();
			break;
		}

		return forReturn;
	}

	public java.util.Date getDateValue(Cell cell){
		java.util.Date forReturn = null;

		// Unlike the other readers, this switches on the raw cell type, so a formula cell goes to
		// the formula branch and is read as a date.
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = cell.getDateCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			String temp = cell.getStringCellValue().trim();
			// Slashes are turned into dashes, so "a/b/c" becomes "a-b-c", before the text is
			// checked against ExcelReaderUtil.pattern. Text that does not match gives null.
			if(temp.contains("/")){
				temp = temp.replaceAll("/", "-");
			}
			Matcher m = ExcelReaderUtil.pattern.matcher(temp);
			if(m.matches()){
				forReturn = DateUtil.toDate(temp);
			}
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = cell.getDateCellValue();
			break;
		}

		return forReturn;
	}

	/**
	 * A numeric value is truncated toward zero, so 12.9 becomes 12. Text goes to Integer.parseInt,
	 * so "12.0" throws NumberFormatException, which readData catches.
	 */
	public int getIntegerValue(Cell cell){
		int forReturn = 0;

		switch (cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType()) {//公式按其缓存结果的类型读取
		case Cell.CELL_TYPE_NUMERIC:
			forReturn = (int)cell.getNumericCellValue();
			break;
		case Cell.CELL_TYPE_STRING:
			forReturn = Integer.parseInt(cell.getStringCellValue().trim());
			break;
		case Cell.CELL_TYPE_FORMULA:
			forReturn = (int)cell.getNumericCellValue();
			break;
		}

		return forReturn;
	}
	
	/**
	 * Each setter named here must be declared on GSmxjsVO itself and have a matching getter,
	 * because readData looks up both with getDeclaredMethod.
	 */
	private void initSetMethodMap(){
		setMethodMap = new HashMap<String, String>();
		if(type == 0){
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
			setMethodMap.put("商业健康险", "setSqsyjkbxje");
			setMethodMap.put("年金", "setSqnje");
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
		}else if(type == 1){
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
	 * For each table row whose column 1 holds a header map, the field label maps to that map's
	 * single key, the file column index. For example, a row labelled 姓名 that holds {2:"姓名"} gives
	 * 姓名 -> 2. Two fields may point to the same column.
	 */
	private void initMatchColumnMap(){
		matchColumnMap = new HashMap<String, Integer>();
		//key:表头列名字符串，value:列索引
		int tableRows = table.getRowCount();
		for (int i = 0; i < tableRows; i++) {
			Object temp = table.getValueAt(i, 1);
			if(temp != null){
				@SuppressWarnings("unchecked")
				Map<Integer, String> valueMap = (Map<Integer, String>)temp;
				matchColumnMap.put((String)table.getValueAt(i, 0), valueMap.keySet().iterator().next());
			}
		}
	}
	
	public void readData() {
		// Row 0 is the header, so reading starts at 1 and goes up to and including the last index.
		int rows = sheet.getLastRowNum();
		List<GSmxjsVO> list = new ArrayList<GSmxjsVO>();
		// Ids are given out in sequence starting at 1. Rows that are null are skipped without
		// using up an id.
		long xh = 1;
		for (int i = 1; i <= rows; i++) {
			Row row = sheet.getRow(i);
			if (row == null) {
				continue;
			}
			GSmxjsVO vo = new GSmxjsVO();
			for (Entry<String, Integer> entry : matchColumnMap.entrySet()) {
				try {
					String setMethodName = setMethodMap.get(entry.getKey());
					// The getter's return type decides both how the cell is read and which setter
					// overload is found. getDeclaredMethod only sees methods declared in GSmxjsVO
					// itself; a missing one throws NoSuchMethodException, which is printed and
					// that field is skipped.
					Method getMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName.replaceFirst("s", "g"));
					Class<?> clazz = getMethod.getReturnType();
					Method setMethod = GSmxjsVO.class.getDeclaredMethod(setMethodName, clazz);
					Cell cell = row.getCell(entry.getValue());
					// A missing cell leaves the field at whatever value the new VO holds; only
					// that column is skipped, not the row.
					if(cell == null){
						continue;
					}
					if(clazz == String.class){
						//收入所属期
						if(entry.getKey().startsWith("收入所属期")){
							setMethod.invoke(vo, DateUtil.format(getDateValue(cell)));
						}else if("证件号码".equals(entry.getKey())){
							// A numeric cell is written out with all its digits (Double.toString
							// would give "1.10101199001011232E17"). Text is cut at the first ".",
							// so "110101.0" gives "110101". Because index must be above 0, a value
							// that starts with "." is kept unchanged.
							String zjhm = cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? new BigDecimal(cell.getNumericCellValue()).toPlainString() : getStringValue(cell);
							int index = zjhm == null ? -1 : zjhm.indexOf(".");
							if(index > 0){
								zjhm = zjhm.substring(0, index);
							}
							setMethod.invoke(vo, zjhm);
						}else{
							setMethod.invoke(vo, getStringValue(cell));
						}
					}else if(clazz == double.class){
						if (!setMethodName.equals("")) {
							if (setMethodName.equals("setSqsyjkbxje")) {
								// When GrsdsCurrentUser.isSybxbz() is true, the 商业健康险 column
								// (setSqsyjkbxje) is not read, even if it is paired.
								if (GrsdsCurrentUser.isSybxbz()) {
									continue;
								}
							}
						}
						setMethod.invoke(vo, getDoubleValue(cell));
						//收入额,给境内企业支付赋值
						if("收入额".equals(entry.getKey())){
							vo.setSrjnqyzf(vo.getSrze());
						}
					}else if(clazz == Double.class){
						setMethod.invoke(vo, getDoubleValue(cell));
						if("收入额".equals(entry.getKey())){
							vo.setSrjnqyzf(vo.getSrze());
						}
					}else if(clazz == Date.class){
						setMethod.invoke(vo, getDateValue(cell));
					}else if(clazz == int.class){
						setMethod.invoke(vo, getIntegerValue(cell));
					}else if(clazz == Integer.class){
						setMethod.invoke(vo, getIntegerValue(cell));
					}
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					//数字列中的文字不是数字：该行标为有误（表格中黄色显示），原因写在计算结果中
					vo.setJsbj("1");
					// NumberFormatException is a subclass of IllegalArgumentException, so this
					// catch must stay above that one. The loop then goes on to the next column.
					// Reasons are joined with "，": two bad columns A and B give
					// "A数字格式不正确，B数字格式不正确".
					vo.setJsjg((vo.getJsjg() == null ? "" : vo.getJsjg() + "，") + entry.getKey() + "数字格式不正确");
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			// bgry is "1" for type 0 and "0" for type 1.
			vo.setBgry(type == 0 ? "1" : "0");
			vo.setId(xh++);
			//设置默认值
			setDefaultValues(vo);
			list.add(vo);
		}
		//从excel文件中读取的数据，直接导入到申报的录入界面中，自然人和外籍人员分别作识别
		if(this.type == 0){
			// Existing rows are cleared first, so an import replaces the table's contents instead
			// of adding to them.
			this.frame.getGnTableFrame().getGnTable().getData().clear();
			this.frame.getGnTableFrame().getGnTable().setPageData(list);
			this.frame.showRightPanel("gn");
		}else if(this.type == 1){
			this.frame.getGwTableFrame().getGwTable().getData().clear();
			this.frame.getGwTableFrame().getGwTable().setPageData(list);
			this.frame.showRightPanel("gw");
		}
	}
	
	/**
	 * 设置默认值
	 */
	private void setDefaultValues(GSmxjsVO vo){
		//导入的excel中，读取出来的所得项目名称，需要去所得项目的集合中，匹配出所得所目名称的所得代码，以及预扣预缴代码
		if(GrsdsCurrentUser.getAppType().equals("2")){
			// For app type "2", only the exact text "是" becomes "1"; anything else, including
			// null, becomes "0". For every other app type the field is "1" whatever the file says.
			vo.setSfmxsb("是".equals(vo.getSfmxsb()) ? "1" : "0");
		}else{
			vo.setSfmxsb("1");
		}
		// Each branch looks names up in lookup collections to find their codes. Most lookups stop
		// at the first match, and a fixed default is filled in when nothing matches or the name is
		// empty.
		switch (this.type) {
		case 0://自然人
			//证件类型，匹配出证件类型的dm值
			if(StringUtils.isNotEmpty(vo.getSfzmlbmc())){
				// Each entry is a single-entry map from code to name. The first entry whose name
				// equals the file text sets the code.
				for(Map<String, String> map : GrsdsUtil.GnsfzjlxVector){//证件类型信息
					Entry<String,String> entry = map.entrySet().iterator().next();
					if(vo.getSfzmlbmc().equals(entry.getValue())){
						vo.setSfzmlbdm(entry.getKey());
						break;
					}
				}
			}
			//如果证件类型的名称没有匹配上或者值赋成其他证件，默认为居民身份证
			if(StringUtils.isEmpty(vo.getSfzmlbdm())){
				// Fires both when the name was empty and when it matched nothing, and overwrites
				// the name with the default name.
				vo.setSfzmlbdm("201");
				vo.setSfzmlbmc("居民身份证");
			}
			//主要是对所得项目的赋值处理
			if(StringUtils.isNotEmpty(vo.getSdxmzmmc())){//所得项目子目名称
				// This loop has no break, so if several entries share the sub-item name, the codes
				// of the last one win.
				for(GrsdsZsxmpmzmDm zsvo : GrsdsUtil.sdxmpmzmList){//后台对应的所得项目信息
					//对子目名称进行匹配
					if(vo.getSdxmzmmc().equals(zsvo.getSdxmzmmc())){
						vo.setSdxmzmdm(zsvo.getSdxmzmdm());//所得项目子目dm
						vo.setSdxmdm(zsvo.getSdxmdm());//所得项目dm
						vo.setSdxmmc(zsvo.getSdxmmc());//所得项目名称
						vo.setZspmdm(zsvo.getZspmdm());//征收品目dm
					}
				}
			}else{
				if(StringUtils.isNotEmpty(vo.getSdxmmc())){//所得项目名称
					for(Map<String, String> map : sdxmpmzm){
						Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSdxmmc().equals(entry.getValue())){//所得项目集合中的名称
							// The key has the form "zspmdm|sdxmdm", built in loadAllSdxmpmzm, so
							// "X|Y" gives zspmdm X and sdxmdm Y.
							String[] token = entry.getKey().split("\\|");//token[0]=征收品目代码，token[1]=所得项目代码
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);//所得项目代码dm
							
							//----------当所得项目dm=0101时，子目名称dm设为010199
							if("0101".equals(vo.getSdxmdm())){
								vo.setSdxmzmdm("010199");//所得项目子目代码
								vo.setSdxmzmmc("正常工资薪金");//所得项目子目名称
							}else{//--------------根据所得项目代码匹配所得项目子目代码，取匹配上的第一个
								for(GrsdsZsxmpmzmDm zsvo : GrsdsUtil.sdxmpmzmList){
									if(zsvo.getSdxmdm().equals(vo.getSdxmdm())){
										vo.setSdxmzmdm(zsvo.getSdxmzmdm());//所得项目子目代码
										vo.setSdxmzmmc(zsvo.getSdxmzmmc());//所得项目子目名称
										break;
									}
								}
							}
							break;
						}
					}
				}
			}
			//如果所得项目代码为空的话，默认为正常工资薪金
			if(StringUtils.isEmpty(vo.getSdxmdm())){
				// Also catches item names that matched nothing in sdxmpmzm, and resets all five
				// item fields to the default.
				vo.setSdxmdm("0101");
				vo.setSdxmmc("正常工资薪金");
				vo.setZspmdm("101060100");
				vo.setSdxmzmdm("010199");
				vo.setSdxmzmmc("正常工资薪金");
			}
			// The period dates always come from GrsdsSbTemplateVariable. The income dates come
			// from there only when the file left them empty.
			vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
			vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
			vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM"));
			if(StringUtils.isEmpty(vo.getSrssqq())){
				vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
			}
			if(StringUtils.isEmpty(vo.getSrssqz())){
				vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));
			}
			//税款负担方式
			if(StringUtils.isNotEmpty(vo.getFdfsmc())){
				// skfdfsMap maps code to name. The first entry whose name equals the file text
				// sets the code.
				for(Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()){
					if(vo.getFdfsmc().equals(entry.getValue())){
						vo.setFdfsdm(entry.getKey());
						break;
					}
				}
			}
			//如果税款负担方式名称没有匹配上或者值赋成其他负担方式，默认是个人负担
			if(StringUtils.isEmpty(vo.getFdfsdm())){
				vo.setFdfsdm("01");
				vo.setFdfsmc("个人负担");
			}
			break;
		case 1://外籍人员
			//证件类型，匹配出证件类型的dm值
			if(StringUtils.isNotEmpty(vo.getSfzmlbmc())){
				// Same single-entry code-to-name lookup as for type 0, but against the type 1 list
				// of ID types.
				for(Map<String, String> map : GrsdsUtil.GwsfzjlxVector){
					Entry<String, String> entry = map.entrySet().iterator().next();
					if(vo.getSfzmlbmc().equals(entry.getValue())){
						vo.setSfzmlbdm(entry.getKey());
						break;
					}
				}
			}
			if(StringUtils.isEmpty(vo.getSfzmlbdm())){
				vo.setSfzmlbdm("208");
				vo.setSfzmlbmc("外国护照");
			}
			// Unlike type 0, there is no special case for one item code here; the sub-item is
			// always the first entry with a matching item code.
			if(StringUtils.isNotEmpty(vo.getSdxmzmmc())){//所得项目子目名称
				for(GrsdsZsxmpmzmDm zsvo : GrsdsUtil.sdxmpmzmList){//后台对应的所得项目信息
					//对子目名称进行匹配
					if(vo.getSdxmzmmc().equals(zsvo.getSdxmzmmc())){
						//赋值征收品目代码、所得项目代码、子目名称、子目代码
						vo.setSdxmzmdm(zsvo.getSdxmzmdm());//所得项目子目dm
						vo.setSdxmdm(zsvo.getSdxmdm());//所得项目dm
						vo.setSdxmmc(zsvo.getSdxmmc());//所得项目名称
						vo.setZspmdm(zsvo.getZspmdm());//征收品目dm
					}
				}
			}else{
				if(StringUtils.isNotEmpty(vo.getSdxmmc())){//所得项目名称
					for(Map<String, String> map : sdxmpmzm){
						Entry<String, String> entry = map.entrySet().iterator().next();
						if(vo.getSdxmmc().equals(entry.getValue())){//所得项目集合中的名称
							String[] token = entry.getKey().split("\\|");//token[0]=征收品目代码，token[1]=所得项目代码
							vo.setZspmdm(token[0]);
							vo.setSdxmdm(token[1]);//所得项目代码dm
							
							//--------------根据所得项目代码匹配所得项目子目代码，取匹配上的第一个
							for(GrsdsZsxmpmzmDm zsvo : GrsdsUtil.sdxmpmzmList){
								if(zsvo.getSdxmdm().equals(vo.getSdxmdm())){
									vo.setSdxmzmdm(zsvo.getSdxmzmdm());//所得项目子目代码
									vo.setSdxmzmmc(zsvo.getSdxmzmmc());//所得项目子目名称
									break;
								}
							}
							break;
						}
					}
				}
			}
			//如果所得项目代码为空的话，默认为外籍人员正常工资薪金
			if(StringUtils.isEmpty(vo.getSdxmdm())){
				// Only the item code, item name and zspmdm are set here. The sub-item code and
				// name keep whatever the lookups left.
				vo.setSdxmdm("0102");
				vo.setSdxmmc("外籍人员正常工资薪金");
				vo.setZspmdm("101060100");
			}
			vo.setSdqqStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyy-MM-dd"));
			vo.setSdqzStr(DateUtil.format(GrsdsSbTemplateVariable.getSdqz(), "yyyy-MM-dd"));
			vo.setSdqj(DateUtil.format(GrsdsSbTemplateVariable.getSdqq(), "yyyyMM"));
			if(StringUtils.isEmpty(vo.getSrssqq())){
				vo.setSrssqq(DateUtil.format(GrsdsSbTemplateVariable.getSrssqq(), "yyyy-MM-dd"));
			}
			if(StringUtils.isEmpty(vo.getSrssqz())){
				vo.setSrssqz(DateUtil.format(GrsdsSbTemplateVariable.getSrssqz(), "yyyy-MM-dd"));
			}
			//税款负担方式
			if(StringUtils.isNotEmpty(vo.getFdfsmc())){
				for(Entry<String, String> entry : GrsdsUtil.skfdfsMap.entrySet()){
					if(vo.getFdfsmc().equals(entry.getValue())){
						vo.setFdfsdm(entry.getKey());
						break;
					}
				}
			}
			if(StringUtils.isEmpty(vo.getFdfsdm())){
				vo.setFdfsdm("01");
				vo.setFdfsmc("个人负担");
			}
			//国家地区
			if(StringUtils.isNotEmpty(vo.getGjmc())){
				// Country names with no match leave gjdm unset, because no default follows this
				// lookup.
				for(Map<String, String> map : GrsdsUtil.GjdqVector){
					Entry<String, String> entry = map.entrySet().iterator().next();
					if(vo.getGjmc().equals(entry.getValue())){
						vo.setGjdm(entry.getKey());
						break;
					}
				}
			}
			// Only the exact text "是" gives "1"; an empty, null or other value gives "0".
			vo.setSfssxdgdm("是".equals(vo.getSfssxdgmc()) ? "1" : "0");
			vo.setJnsfyjsdm("是".equals(vo.getJnsfyjsmc()) ? "1" : "0");
			if(StringUtils.isNotEmpty(vo.getZwmc())){
				for(Map<String, String> map : GrsdsUtil.zwVector){
					Entry<String, String> entry = map.entrySet().iterator().next();
					if(vo.getZwmc().equals(entry.getValue())){
						vo.setZwdm(entry.getKey());
						break;
					}
				}
			}
			if(StringUtils.isEmpty(vo.getZwdm())){
				// If the position name matched nothing, the default code "9" and its name replace
				// it.
				vo.setZwdm("9");
				vo.setZwmc("普通");
			}
			if(StringUtils.isNotEmpty(vo.getZhjzqkmc())){
				for(Map<String, String> map : GrsdsUtil.zhjzqkVector){
					Entry<String, String> entry = map.entrySet().iterator().next();
					if(vo.getZhjzqkmc().equals(entry.getValue())){
						vo.setZhjzqkdm(entry.getKey());
						break;
					}
				}
			}
			if(StringUtils.isEmpty(vo.getZhjzqkdm())){
				// After the default code "01" is set, its name is looked up. If no entry has that
				// code, zhjzqkmc keeps its earlier value, which may be the unmatched text or null.
				vo.setZhjzqkdm("01");
				for(Map<String, String> map : GrsdsUtil.zhjzqkVector){
					Entry<String, String> entry = map.entrySet().iterator().next();
					if(vo.getZhjzqkdm().equals(entry.getKey())){
						vo.setZhjzqkmc(entry.getValue());
						break;
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Builds single-entry maps from "zspmdm|sdxmdm" to item name. Rows with xybz "N" are dropped.
	 * The first row for each key wins, tracked through seen. Names meant for the other person type
	 * are filtered out.
	 */
	public Vector<Map<String, String>> loadAllSdxmpmzm() {
		Vector<Map<String, String>> sdxmpmzmVector = new Vector<Map<String, String>>();
		// Runs from the constructor after type is set; the filter below depends on it.
		List<GrsdsZsxmpmzmDm> sdxmpmzmList = GsjsDAO.queryGrsdsZsxmpmzmDm();
		Map<String, String> seen = new HashMap<String, String>();
		for (int i = 0; i < sdxmpmzmList.size(); i++) {
			GrsdsZsxmpmzmDm dm = sdxmpmzmList.get(i);
			Map<String, String> map = new HashMap<String, String>();
			String key = dm.getZspmdm() + "|" + dm.getSdxmdm();
			String value = dm.getSdxmmc();
			if (dm.getXybz().equals("N")) {
				continue;
			}
			// seen only blocks a key when the name stored for it is not blank, so a first row with
			// a blank name does not stop later rows with the same key.
			if (StringUtils.isNotBlank(seen.get(key))) {
				continue;
			}

			// Each type drops the names in its own exclusion list. Any type other than 0 or 1 adds
			// nothing, which leaves the result empty.
			switch (this.type) {
			case 0:
				if (!"外籍人员正常工资薪金".equals(value) && !"外籍人员数月奖金".equals(value)
						&& !"特殊行业工资薪金".equals(value)) {
					seen.put(key, value);
					map.put(key, value);
					sdxmpmzmVector.add(map);
				}
				break;
			case 1:
				if (!"正常工资薪金".equals(value) && !"特殊行业工资薪金".equals(value)
						&& !"内退一次性补偿金".equals(value)
						&& !"解除劳动合同一次性补偿".equals(value)
						&& !"企业年金".equals(value)
						&& !"提前退休一次性补贴".equals(value)) {
					seen.put(key, value);
					map.put(key, value);
					sdxmpmzmVector.add(map);
				}
				break;
			}
		}
		return sdxmpmzmVector;
	}
	
}
