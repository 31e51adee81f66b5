/*
 * This is the first step of importing. The user browses to an Excel file, which is parsed at once
 * into a Workbook, and its sheet names fill the sheet box; the user also picks a person type. Next
 * disposes this dialog and passes the chosen sheet and type (0 for the first radio, 1 for the
 * second) to the next dialog. That is XzldrDialog when the workbook is HSSF and Xzldr07Dialog
 * otherwise, with the sheet cast to match. The constructor shows the dialog itself.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFSheet;

import com.mitetia.grsds.ui.sbxx.SbxxFrame;
import com.mitetia.grsds.ui.widget.JMButton;

import craky.componentc.JCDialog;
import craky.componentc.JCLabel;
import craky.componentc.JCMessageBox;
import craky.componentc.JCRadioButton;
import craky.componentc.JCTextField;
import craky.layout.LineLayout;

/**
 * 导入数据第一步：选择Excel文件（.xls或.xlsx）、工作表和人员类型，下一步进入选择列导入
 * （.xls用XzldrDialog，.xlsx用Xzldr07Dialog）
 */
public class XzlsjyDialog extends JCDialog implements ActionListener {

	private static final long serialVersionUID = -7815140229652906532L;

	private SbxxFrame frame;

	private JCTextField fileField;          //所选文件
	private JComboBox<String> sheetBox;     //工作表
	private JCRadioButton gnRadio;          //自然人
	private JCRadioButton gwRadio;          //外籍人员

	/**
	 * Null until a file parses successfully, and reset to null at the start of every setFile call;
	 * Next refuses to continue while it is null.
	 */
	private Workbook workbook;              //所选文件读出的工作簿

	public XzlsjyDialog(SbxxFrame frame) {
		super(frame);
		this.frame = frame;
		initUI();
		setTitle("导入数据");
		setBounds(450, 150, 500, 230);
		setResizable(false);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setVisible(true);
	}

	private void initUI() {
		JComponent pane = (JComponent) getContentPane();
		pane.setBorder(new EmptyBorder(10, 10, 0, 10));
		pane.setLayout(new BorderLayout(0, 10));

		JCLabel tip = new JCLabel("请选择要导入的Excel文件（.xls或.xlsx，首行为列头）、工作表和人员类型。");
		tip.setForeground(Color.RED);
		pane.add(tip, BorderLayout.NORTH);

		JPanel center = new JPanel(new GridLayout(3, 1, 0, 5));
		center.setOpaque(false);

		JPanel fileRow = createRow("导入文件：");
		fileField = new JCTextField();
		fileField.setEditable(false);
		fileField.setPreferredSize(new Dimension(300, 25));
		fileRow.add(fileField, "Start");
		JMButton browseBut = new JMButton("浏览...");
		browseBut.setPreferredSize(new Dimension(60, 25));
		browseBut.setActionCommand("BROWSE");
		browseBut.addActionListener(this);
		fileRow.add(browseBut, "Start");
		center.add(fileRow);

		JPanel sheetRow = createRow("工作表：");
		sheetBox = new JComboBox<String>();
		sheetBox.setPreferredSize(new Dimension(300, 25));
		sheetRow.add(sheetBox, "Start");
		center.add(sheetRow);

		JPanel typeRow = createRow("人员类型：");
		gnRadio = new JCRadioButton("自然人");
		gwRadio = new JCRadioButton("外籍人员");
		gnRadio.setOpaque(false);
		gwRadio.setOpaque(false);
		ButtonGroup group = new ButtonGroup();
		group.add(gnRadio);
		group.add(gwRadio);
		// 默认为当前显示的表格的人员类型
		if (frame.getGwTableFrame().isVisible()) {
			gwRadio.setSelected(true);
		} else {
			gnRadio.setSelected(true);
		}
		typeRow.add(gnRadio, "Start");
		typeRow.add(gwRadio, "Start");
		center.add(typeRow);
		pane.add(center, BorderLayout.CENTER);

		JPanel south = new JPanel(new LineLayout(30, 0, 40, 10, 10, 10, 10, 0));
		south.setOpaque(false);
		JMButton nextBut = new JMButton("下一步");
		nextBut.setActionCommand("NEXT");
		nextBut.addActionListener(this);
		nextBut.setPreferredSize(new Dimension(60, 27));
		JMButton cancelBut = new JMButton("取消");
		cancelBut.setActionCommand("CANCEL");
		cancelBut.addActionListener(this);
		cancelBut.setPreferredSize(new Dimension(60, 27));
		south.add(nextBut, "End");
		south.add(cancelBut, "End");
		pane.add(south, BorderLayout.SOUTH);
	}

	/** 一行：右对齐的标签，其后的控件按首选大小排列 */
	private JPanel createRow(String text) {
		JPanel row = new JPanel(new LineLayout(5, 0, 0, 0, 0, 0, 0, 0));
		row.setOpaque(false);
		JCLabel label = new JCLabel(text);
		label.setHorizontalAlignment(JCLabel.RIGHT);
		label.setPreferredSize(new Dimension(70, 25));
		row.add(label, "Start");
		return row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		if ("BROWSE".equals(cmd)) {
			JFileChooser chooser = new JFileChooser();
			chooser.setDialogTitle("选择导入文件");
			// Only the Excel filter is offered, but the parse in setFile still decides whether the
			// chosen file is usable.
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(new FileNameExtensionFilter("Excel文件(*.xls;*.xlsx)", "xls", "xlsx"));
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				setFile(chooser.getSelectedFile());
			}
		} else if ("NEXT".equals(cmd)) {
			if (workbook == null) {
				JCMessageBox.createInformationMessageBox(this, "信息提示", "请选择要导入的Excel文件！").open();
				return;
			}
			// One radio is always selected here, because initUI selects a default inside a button
			// group.
			int type = gnRadio.isSelected() ? 0 : 1;
			// A selection of -1 (nothing chosen) falls back to the first sheet.
			int index = sheetBox.getSelectedIndex() < 0 ? 0 : sheetBox.getSelectedIndex();
			dispose();
			// Any workbook that is not HSSF is cast to an XSSFSheet. WorkbookFactory yields HSSF
			// for .xls content and XSSF for .xlsx content.
			if (workbook instanceof HSSFWorkbook) {
				new XzldrDialog(frame, (HSSFSheet) workbook.getSheetAt(index), type);
			} else {
				new Xzldr07Dialog(frame, (XSSFSheet) workbook.getSheetAt(index), type);
			}
		} else if ("CANCEL".equals(cmd)) {
			dispose();
		}
	}

	/**
	 * 读入所选文件，列出其中的工作表
	 */
	void setFile(File file) {
		// Clearing first means a failed read leaves no path, no sheets and a null workbook, so
		// Next cannot reuse a workbook from an earlier choice.
		workbook = null;
		fileField.setText("");
		sheetBox.removeAllItems();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// WorkbookFactory detects the format from the file's content, not its extension; any
			// exception, including for non-Excel data, goes to the catch.
			workbook = WorkbookFactory.create(in);
		} catch (Exception ex) {
			JCMessageBox.createErrorMessageBox(this, "错误提示", "文件读取失败，请选择正确的Excel文件！").open();
			return;
		} finally {
			// The stream is closed whether or not parsing succeeded, and exceptions from close are
			// ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
		}
		// The path and sheet names appear only after a successful parse. Sheets are listed in
		// workbook order, so the box index equals the index getSheetAt uses in actionPerformed.
		fileField.setText(file.getAbsolutePath());
		for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
			sheetBox.addItem(workbook.getSheetName(i));
		}
	}
}
