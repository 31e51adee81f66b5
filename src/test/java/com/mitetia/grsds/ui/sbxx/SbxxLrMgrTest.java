package com.mitetia.grsds.ui.sbxx;

import static com.mitetia.grsds.GuiTestUtil.answerDialog;
import static com.mitetia.grsds.GuiTestUtil.later;
import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.common.GrsdsSbTemplateVariable;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.login.TystLogin;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.util.DateUtil;

/**
 * 申报表格面板的查询和导出数据
 */
public class SbxxLrMgrTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static SbTableFrame gn;

	@BeforeClass
	public static void openDeclarationWindow() throws Exception {
		GuiTestUtil.startServer();
		GrsdsAPP.grsdsAPP = new GrsdsAPP();
		final TystLogin login = onEdt(new Callable<TystLogin>() {
			public TystLogin call() {
				return new TystLogin(GrsdsAPP.grsdsAPP);
			}
		});
		assertTrue(later(new Callable<Boolean>() {
			public Boolean call() {
				return login.getTystLoginMgr().login("gsuser1", "Grsds@123");
			}
		}).get());
		Calendar c = Calendar.getInstance();
		c.setTime(GrsdsCurrentUser.getServer_Date());
		c.add(Calendar.MONTH, -1);
		GrsdsSbTemplateVariable.loadVariable(DateUtil.format(c.getTime(), "yyyyMM"));
		gn = onEdt(new Callable<SbxxFrame>() {
			public SbxxFrame call() {
				SbxxFrame f = new SbxxFrame("0", 0, null, null, null, null, null);
				f.setVisible(true);
				return f;
			}
		}).getGnTableFrame();
	}

	/** 25行（两页）：第i行姓名为 张i（i为3的倍数时为 李i），所得项目 0101，第25行为 0400 */
	private static List<GSmxjsVO> fill() throws Exception {
		final List<GSmxjsVO> rows = new ArrayList<GSmxjsVO>();
		for (int i = 1; i <= 25; i++) {
			GSmxjsVO vo = new GSmxjsVO();
			vo.setId(i);
			vo.setBgry("1");
			vo.setZwxm((i % 3 == 0 ? "李" : "张") + i);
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
		assertEquals(20, gn.getGnTable().getTable().getRowCount());
		assertEquals(8, search("0", "李", "-1"));                 // 李3 … 李24，两页中的都在
		assertEquals(1, search("1", "198001010035", "-1"));      // 证件号码
		assertEquals(1, search("0", "张", "101060400|0400"));     // 张25，劳务报酬所得
		assertEquals(20, search("0", "", "-1"));                 // 全部，回到每页20行
		assertEquals(25, gn.getGnTable().getData().size());
	}

	@Test
	public void exportReadsBack() throws Exception {
		List<GSmxjsVO> rows = fill();
		File file = new File(tmp.getRoot(), "out.xls");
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
		assertEquals(25, sheet.getLastRowNum());
		Row header = sheet.getRow(0);
		assertEquals(gn.getGnTable().getTable().getColumnCount(), header.getLastCellNum());
		assertEquals("姓名", header.getCell(2).getStringCellValue());
		assertEquals("证件号码", header.getCell(4).getStringCellValue());
		assertEquals("收入额", header.getCell(11).getStringCellValue());
		for (int i = 0; i < rows.size(); i++) {
			Row row = sheet.getRow(i + 1);
			assertEquals(String.valueOf(i + 1), row.getCell(0).getStringCellValue());
			assertEquals(rows.get(i).getZwxm(), row.getCell(2).getStringCellValue());
			assertEquals(rows.get(i).getSfzmhm(), row.getCell(4).getStringCellValue());
			assertEquals(rows.get(i).getSrze(), Double.parseDouble(row.getCell(11).getStringCellValue()), 0);
		}
	}

	/** 等显示中的文件选择框，选定 file 并确认 */
	private static void approveChooser(final File file) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				final JFileChooser chooser = w instanceof Dialog && w.isShowing() ? findChooser((Container) w) : null;
				if (chooser != null) {
					onEdt(new Callable<Void>() {
						public Void call() {
							chooser.setSelectedFile(file);
							chooser.approveSelection();
							return null;
						}
					});
					return;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("没有出现文件选择框");
	}

	private static JFileChooser findChooser(Container c) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof JFileChooser) {
				return (JFileChooser) comp;
			}
			JFileChooser chooser = comp instanceof Container ? findChooser((Container) comp) : null;
			if (chooser != null) {
				return chooser;
			}
		}
		return null;
	}

	private static AbstractButton find(Container c, String text) {
		for (Component comp : c.getComponents()) {
			if (comp instanceof AbstractButton && text.equals(((AbstractButton) comp).getText())) {
				return (AbstractButton) comp;
			}
			AbstractButton b = comp instanceof Container ? find((Container) comp, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}
}
