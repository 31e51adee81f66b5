/*
 * Tests importing rows from Excel into the declaration grids. A template is saved through 下载模版 and
 * the file chooser, rows are added to it with POI, and importFile runs the import wizard,
 * XzlsjyDialog then XzldrDialog for .xls or Xzldr07Dialog for .xlsx, and waits for the rows to
 * appear in the grid's data. The domestic test uses .xls and the foreign test .xlsx, each with one
 * ID number stored as a number; the third test builds workbooks from scratch with formula headers
 * and non-numeric text in number columns. Files live in a per-test temporary folder, while the
 * declaration window is shared by the class.
 */
package com.mitetia.grsds.ui.sbxx.xzldr;

import static com.mitetia.grsds.GuiTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.sbxx.SbTableFrame;
import com.mitetia.grsds.ui.sbxx.SbxxFrame;

/**
 * 下载模版 → 在模版里填两行（一个证件号码存为数字）→ 导入数据 → 【<<】→ 确定 → 表格中有这两行
 */
public class XzldrImportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static SbxxFrame frame;

	@BeforeClass
	public static void openDeclarationWindow() throws Exception {
		GuiTestUtil.signIn("gsuser1", "Grsds@123");
		frame = openSbxxFrame();
	}

	@AfterClass
	public static void closeDeclarationWindow() throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				frame.dispose();
				return null;
			}
		});
	}

	@Test
	public void gnXlsFromTemplate() throws Exception {
		File file = downloadTemplate(frame.getGnTableFrame(), "gn.xls");
		Workbook wb = read(file);
		Sheet sheet = wb.getSheetAt(0);
		// Template column 1 is the name; the test writes the ID number in column 3, the item in
		// column 4 and the income in column 6.
		assertEquals("姓名", sheet.getRow(0).getCell(1).getStringCellValue());
		Row row = sheet.createRow(1);
		row.createCell(1).setCellValue("张三");
		// The assertions below expect this numeric cell back as the same plain digit string.
		row.createCell(3).setCellValue(110105198001010016d); // 存为数字的证件号码
		// Row 1 leaves the item empty and comes back as 0101; row 2 gives the item in words and
		// comes back as 0400.
		row.createCell(6).setCellValue(8000);
		row = sheet.createRow(2);
		row.createCell(1).setCellValue("李四");
		row.createCell(3).setCellValue("11010519900307123X");
		row.createCell(4).setCellValue("劳务报酬所得");
		// Income written as text is still read as the number 3000.
		row.createCell(6).setCellValue("3000");
		write(wb, file);

		List<?> data = importFile(file, "自然人", frame.getGnTableFrame().getGnTable().getData());
		GSmxjsVO zs = (GSmxjsVO) data.get(0);
		GSmxjsVO ls = (GSmxjsVO) data.get(1);
		assertEquals("张三", zs.getZwxm());
		assertEquals("110105198001010016", zs.getSfzmhm());
		assertEquals(8000d, zs.getSrze(), 0);
		assertEquals("0101", zs.getSdxmdm());
		assertEquals("李四", ls.getZwxm());
		assertEquals("11010519900307123X", ls.getSfzmhm());
		assertEquals("0400", ls.getSdxmdm());
		assertEquals(3000d, ls.getSrze(), 0);
	}

	@Test
	public void gwXlsxFromTemplate() throws Exception {
		File file = downloadTemplate(frame.getGwTableFrame(), "gw.xlsx");
		Workbook wb = read(file);
		Sheet sheet = wb.getSheetAt(0);
		assertEquals("中文姓名", sheet.getRow(0).getCell(1).getStringCellValue());
		assertEquals("国籍", sheet.getRow(0).getCell(5).getStringCellValue());
		for (int i = 1; i <= 2; i++) {
			Row row = sheet.createRow(i);
			row.createCell(2).setCellValue("Tom" + i);
			// The nationality name 美国 comes back as code 840.
			row.createCell(5).setCellValue("美国");
			// Column 10 is days worked in China, so the rows hold 21 and 22.
			row.createCell(10).setCellValue(20 + i);
		}
		sheet.getRow(1).createCell(4).setCellValue(12345678901d); // 存为数字的证件号码
		sheet.getRow(2).createCell(4).setCellValue("E1234567");
		write(wb, file);

		List<?> data = importFile(file, "外籍人员", frame.getGwTableFrame().getGwTable().getData());
		GSmxjsVO tom1 = (GSmxjsVO) data.get(0);
		GSmxjsVO tom2 = (GSmxjsVO) data.get(1);
		assertEquals("Tom1", tom1.getYwxm());
		assertEquals("12345678901", tom1.getSfzmhm());
		assertEquals("840", tom1.getGjdm());
		assertEquals("0", tom1.getBgry());
		assertEquals("E1234567", tom2.getSfzmhm());
		assertEquals(22, tom2.getByzhgzts(), 0);
	}

	/** 列头和姓名是结果为文字的公式；金额、天数列中有不是数字的文字：照常导入，该行标为有误并说明原因 */
	@Test
	public void textFormulasAndTextInNumberColumns() throws Exception {
		Workbook wb = new HSSFWorkbook();
		Sheet sheet = header(wb, "是否明细申报", "姓名", "证件类型", "证件号码", "所得项目", "所得子目", "收入额");
		// This formula yields 王五, and write stores its result before the file is read.
		sheet.createRow(1).createCell(1).setCellFormula("\"王\"&\"五\"");
		// Text in a number column still imports the row, but marks it with jsbj 1 and gives the
		// reason in jsjg.
		sheet.getRow(1).createCell(6).setCellValue("8千");
		sheet.createRow(2).createCell(1).setCellValue("赵六");
		// A formula whose result is the text 5000 imports as the number 5000 with no mark.
		sheet.getRow(2).createCell(6).setCellFormula("\"5000\"");
		List<?> data = importFile(write(wb, "bad.xls"), "自然人", frame.getGnTableFrame().getGnTable().getData());
		GSmxjsVO ww = (GSmxjsVO) data.get(0);
		GSmxjsVO zl = (GSmxjsVO) data.get(1);
		assertEquals("王五", ww.getZwxm());
		assertEquals("1", ww.getJsbj());
		assertEquals("收入额数字格式不正确", ww.getJsjg());
		assertEquals(5000d, zl.getSrze(), 0);
		assertEquals(null, zl.getJsbj());

		wb = new XSSFWorkbook();
		sheet = header(wb, "是否明细申报", "中文姓名", "英文姓名", "证件类型", "证件号码", "国籍", "是否税收协定国",
				"境内是否有居所", "职务", "在华居住情况", "本月在华工作天数", "本月境外工作天数");
		sheet.createRow(1).createCell(1).setCellFormula("\"王\"&\"五\"");
		// Both day columns hold non-numbers, so jsjg must carry two reasons.
		sheet.getRow(1).createCell(10).setCellValue("二十");
		sheet.getRow(1).createCell(11).setCellFormula("\"十\"");
		sheet.createRow(2).createCell(2).setCellValue("Tom");
		sheet.getRow(2).createCell(10).setCellValue(22);
		data = importFile(write(wb, "bad.xlsx"), "外籍人员", frame.getGwTableFrame().getGwTable().getData());
		ww = (GSmxjsVO) data.get(0);
		assertEquals("王五", ww.getZwxm());
		assertEquals("1", ww.getJsbj());
		assertTrue(ww.getJsjg().contains("本月在华工作天数数字格式不正确"));
		assertTrue(ww.getJsjg().contains("本月境外工作天数数字格式不正确"));
		assertEquals(22, ((GSmxjsVO) data.get(1)).getByzhgzts());
		assertEquals(null, ((GSmxjsVO) data.get(1)).getJsbj());
	}

	/** 首行为列头，每个列头都是结果为该文字的公式 */
	private static Sheet header(Workbook wb, String... names) {
		Sheet sheet = wb.createSheet("s");
		Row row = sheet.createRow(0);
		for (int i = 0; i < names.length; i++) {
			// Each header is a quoted-string formula, so its stored result equals the name.
			row.createCell(i).setCellFormula("\"" + names[i] + "\"");
		}
		return sheet;
	}

	private File write(Workbook wb, String name) throws Exception {
		// evaluateAll stores every formula's result in its cell, so a reader of cached values sees
		// the text.
		wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
		File file = new File(tmp.getRoot(), name);
		write(wb, file);
		return file;
	}

	/** 按表格面板上的【下载模版】，在文件选择框中选定 name */
	private File downloadTemplate(SbTableFrame tableFrame, String name) throws Exception {
		File file = new File(tmp.getRoot(), name);
		// Pressed through later because the chooser and the saved box are modal and are answered
		// from this thread.
		later(click(find(tableFrame, "下载模版")));
		approveChooser(file);
		assertTrue(answerDialog("确定").contains("模版已保存"));
		return file;
	}

	/** 导入数据：选文件和人员类型 → 下一步 → 【<<】→ 确定，等到表格中有两行 */
	private List<?> importFile(final File file, final String rylx, final List<?> data) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				// Clearing first makes the size check below count only imported rows.
				data.clear();
				XzlsjyDialog step = new XzlsjyDialog(frame);
				step.setFile(file);
				// The button labelled with the person type chooses domestic or foreign import.
				find(step, rylx).doClick();
				find(step, "下一步").doClick();
				return null;
			}
		});
		// .xlsx files go to Xzldr07Dialog and any other name to XzldrDialog.
		final Window dialog = waitForWindow(file.getName().endsWith(".xlsx") ? Xzldr07Dialog.class : XzldrDialog.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				// Both clicks run in one event-thread task, so nothing runs between them.
				find(dialog, "<<").doClick();
				find(dialog, "确定").doClick();
				return null;
			}
		});
		// The rows may arrive after 确定 returns, so the list is polled every 100 ms for up to 10
		// seconds until it holds two rows.
		long end = System.currentTimeMillis() + 10000;
		while (data.size() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(2, data.size());
		return data;
	}

	private static Workbook read(File file) throws Exception {
		FileInputStream in = new FileInputStream(file);
		try {
			// WorkbookFactory chooses HSSF or XSSF from the stream's content, so one reader serves
			// both .xls and .xlsx.
			return WorkbookFactory.create(in);
		} finally {
			in.close();
		}
	}

	private static void write(Workbook wb, File file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		try {
			// The stream is closed in finally even when writing fails.
			wb.write(out);
		} finally {
			out.close();
		}
	}



	/**
	 * Polls every 100 ms for up to 10 seconds for a showing window of the class, then fails naming
	 * the class.
	 */
	private static Window waitForWindow(Class<?> cls) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (cls.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("没有出现 " + cls.getSimpleName());
	}


	/**
	 * Wraps a button press as a Callable for later, so a press that opens a modal box does not
	 * hold the test thread.
	 */
	private static Callable<Void> click(final AbstractButton button) {
		return new Callable<Void>() {
			public Void call() {
				button.doClick();
				return null;
			}
		};
	}
}
