/*
 * Tests the search bar and 导出数据 of the domestic grid panel in a declaration window opened once for
 * the class. fill loads 25 numbered rows, more than the 20 shown on one page. search sets srlx (0
 * for name and 1 for ID number, as used here), the search text and the item filter, presses
 * 查询(F3), and returns how many rows the table then shows. The export test saves through the file
 * chooser into a temporary folder and reads the sheet back with POI.
 */
package com.mitetia.grsds.ui.sbxx;

import static com.mitetia.grsds.GuiTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;

/**
 * 申报表格面板的查询和导出数据
 */
public class SbxxLrMgrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared by both tests; each reloads it with fill.
	 */
	private static SbTableFrame gn;

	@BeforeClass
	public static void openDeclarationWindow() throws Exception {
		GuiTestUtil.signIn("gsuser1", "Grsds@123");
		gn = openSbxxFrame().getGnTableFrame();
	}

	/** 25行（两页）：第i行姓名为 张i（i为3的倍数时为 李i），所得项目 0101，第25行为 0400 */
	private static List<GSmxjsVO> fill() throws Exception {
		final List<GSmxjsVO> rows = new ArrayList<GSmxjsVO>();
		for (int i = 1; i <= 25; i++) {
			GSmxjsVO vo = new GSmxjsVO();
			vo.setId(i);
			vo.setBgry("1");
			vo.setZwxm((i % 3 == 0 ? "李" : "张") + i);
			// IDs end in 10+i, so row 25 ends in 35 and is the only row matching 198001010035.
			vo.setSfzmhm("1101051980010100" + (10 + i));
			vo.setSdxmdm(i == 25 ? "0400" : "0101");
			vo.setSrze(1000 * i);
			rows.add(vo);
		}
		onEdt(new Callable<Void>() {
			public Void call() {
				gn.getGnTable().setPageData(rows);
				return null;
			}
		});
		return rows;
	}

	private static int search(final String srlx, final String text, final String pm) throws Exception {
		return onEdt(new Callable<Integer>() {
			public Integer call() {
				gn.getSrlxCom().setSelectedValue(srlx);
				gn.getCzinput().setText(text);
				gn.getPmCom().setSelectedValue(pm);
				find(gn, "查询(F3)").doClick();
				return gn.getGnTable().getTable().getRowCount();
			}
		});
	}

	@AfterClass
	public static void closeDeclarationWindow() throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				gn.getFrame().dispose();
				return null;
			}
		});
	}

	@Test
	public void searchNarrowsAndWidens() throws Exception {
		fill();
		// After filling, only the first page of 20 rows is shown.
		assertEquals(20, gn.getGnTable().getTable().getRowCount());
		assertEquals(8, search("0", "李", "-1"));                 // 李3 … 李24，两页中的都在
		assertEquals(1, search("1", "198001010035", "-1"));      // 证件号码
		assertEquals(1, search("0", "张", "101060400|0400"));     // 张25，劳务报酬所得
		// 窗口中按F3同查询按钮
		assertEquals(8, (int) onEdt(new Callable<Integer>() {
			public Integer call() {
				gn.getPmCom().setSelectedValue("-1");
				gn.getCzinput().setText("李");
				// An F3 key press sent to the text field must run the same search as the button.
				gn.getCzinput().dispatchEvent(new KeyEvent(gn.getCzinput(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
				return gn.getGnTable().getTable().getRowCount();
			}
		}));
		assertEquals(20, search("0", "", "-1"));                 // 全部，回到每页20行
		// Searching never changes the underlying data; all 25 rows remain.
		assertEquals(25, gn.getGnTable().getData().size());
	}

	@Test
	public void exportReadsBack() throws Exception {
		List<GSmxjsVO> rows = fill();
		File file = new File(tmp.getRoot(), "out.xls");
		// Pressed through later because the file chooser and the result box are modal and are
		// answered from this thread.
		later(new Callable<Void>() {
			public Void call() {
				find(gn, "导出数据").doClick();
				return null;
			}
		});
		approveChooser(file);
		assertTrue(answerDialog("确定").contains("数据已导出"));

		FileInputStream in = new FileInputStream(file);
		Sheet sheet = new HSSFWorkbook(in).getSheetAt(0);
		in.close();
		// getLastRowNum is zero-based, so 25 means one header row plus 25 data rows.
		assertEquals(25, sheet.getLastRowNum());
		Row header = sheet.getRow(0);
		// The header has one cell per table column.
		assertEquals(gn.getGnTable().getTable().getColumnCount(), header.getLastCellNum());
		assertEquals("姓名", header.getCell(2).getStringCellValue());
		assertEquals("证件号码", header.getCell(4).getStringCellValue());
		assertEquals("收入额", header.getCell(11).getStringCellValue());
		for (int i = 0; i < rows.size(); i++) {
			Row row = sheet.getRow(i + 1);
			// Column 0 holds the serial number as text and column 11 the income as text, parsed
			// here for comparison.
			assertEquals(String.valueOf(i + 1), row.getCell(0).getStringCellValue());
			assertEquals(rows.get(i).getZwxm(), row.getCell(2).getStringCellValue());
			assertEquals(rows.get(i).getSfzmhm(), row.getCell(4).getStringCellValue());
			assertEquals(rows.get(i).getSrze(), Double.parseDouble(row.getCell(11).getStringCellValue()), 0);
		}
	}



}
