/*
 * Drives the 申报条件设置 dialog (SbQzxxDialog), opened from the main frame's 个税明细申报 button, and the
 * head buttons of the declaration grids it opens. The first test checks which conditions open
 * SbxxFrame and which are refused with a message box, seeding the stub server with a filed return
 * for last month and removing it in finally. The second test loads rows straight into the grids,
 * then uses 批量修改, 删除行 and 清空数据 and checks the row objects the test holds, which the asserts show
 * the grids edit in place.
 */
package com.mitetia.grsds.ui.sbxx;

import static com.mitetia.grsds.GuiTestUtil.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.modules.gsjs.jsvo.GSmxjsVO;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.ui.widget.JMapComboBox;
import com.mitetia.grsds.util.DateUtil;

import stubs.grsdsdataservice.GrsdsDataServer;
import stubs.grsdsdataservice.GrsdsDataServer.FiledReturn;

public class SbQzxxDialogTest {

	/**
	 * Returned by signIn; its returns list decides which months the client sees as filed.
	 */
	private static GrsdsDataServer server;

	@BeforeClass
	public static void signIn() throws Exception {
		server = GuiTestUtil.signIn("gsuser1", "Grsds@123");
	}

	@Test
	public void conditionsOpenTheWindowOrRefuse() throws Exception {
		// 正常申报 of last month (the default) opens the declaration window with both grids
		click(openConditions(), "确定");
		SbxxFrame frame = waitFor(SbxxFrame.class);
		assertTrue(frame.getTitle().contains("正常申报"));
		assertEquals(41, frame.getGnTableFrame().getGnTable().getTable().getColumnCount());
		assertEquals(57, frame.getGwTableFrame().getGwTable().getTable().getColumnCount());
		dispose(frame);

		// 更正申报 of a month never filed
		final SbQzxxDialog gzsb = openConditions();
		onEdt(new Callable<Void>() {
			public Void call() {
				gzsb.getGzsbRadio().setSelected(true);
				return null;
			}
		});
		click(gzsb, "确定");
		assertTrue(answerDialog("确定").contains("系统没查询到"));
		dispose(gzsb);

		// 正常申报 of a month the server holds as filed
		Calendar c = Calendar.getInstance();
		c.setTime(GrsdsCurrentUser.getServer_Date());
		c.add(Calendar.MONTH, -1);
		FiledReturn filed = new FiledReturn();
		filed.dlmc = "gsuser1";
		filed.kind = "gs";
		// yyyy-MM plus -01 gives the first day and getLastDayOfMonth gives the last, the same
		// shape as 2018-05-01 to 2018-05-31.
		filed.skssqq = DateUtil.format(c.getTime(), "yyyy-MM") + "-01";
		filed.skssqz = DateUtil.getLastDayOfMonth(c.getTime());
		server.returns.add(filed);
		try {
			SbQzxxDialog zcsb = openConditions();
			click(zcsb, "确定");
			assertTrue(answerDialog("确定").contains("已申报"));
			assertNull(showing(SbxxFrame.class));
			dispose(zcsb);
		} finally {
			// Removed even when an assertion fails, so the seeded filing cannot refuse a later
			// 正常申报.
			server.returns.remove(filed);
		}
	}

	@Test
	public void headButtonsChangeTheGrid() throws Exception {
		click(openConditions(), "确定");
		final SbxxFrame frame = waitFor(SbxxFrame.class);
		final JMPageTable table = frame.getGnTableFrame().getGnTable();
		final List<GSmxjsVO> rows = new ArrayList<GSmxjsVO>();
		for (int i = 1; i <= 3; i++) {
			GSmxjsVO vo = new GSmxjsVO();
			vo.setId(i);
			vo.setBgry("1");
			vo.setZwxm("张" + i);
			vo.setSdxmdm("0101");
			vo.setSdxmzmdm("010199");
			vo.setFdfsdm("01");
			vo.setSrze(1000 * i);
			rows.add(vo);
		}
		onEdt(new Callable<Void>() {
			public Void call() {
				table.setPageData(rows);
				// Only rows 0 and 1 are selected; row 2 stays out of the bulk edit.
				table.getTable().setRowSelectionInterval(0, 1);
				return null;
			}
		});

		// 批量修改: 收入额 of the two selected rows, recomputed as the edit dialog does: (5000-3500)*3%=45
		plxg(frame.getGnTableFrame(), "srze", "5000");
		assertEquals(5000d, rows.get(0).getSrze(), 0);
		assertEquals(45d, rows.get(1).getYingkjse(), 0);
		assertEquals(3000d, rows.get(2).getSrze(), 0);
		assertEquals(0d, rows.get(2).getYingkjse(), 0);
		// Totals cover all rows: incomes 5000+5000+3000 make 13000 and taxes 45+45+0 make 90.
		assertTrue(texts(frame.getGnTableFrame()).contains("收入额：13000.00　应扣缴税额：90.00"));
		// 境外: 收入额境内企业支付 makes 收入总额 10000+2000, less 4800, 7200*20%-555=885
		final GSmxjsVO gw = new GSmxjsVO();
		gw.setBgry("0");
		gw.setSdxmdm("0102");
		gw.setFdfsdm("01");
		gw.setSrjwqyzf(2000);
		onEdt(new Callable<Void>() {
			public Void call() {
				JMPageTable gwTable = frame.getGwTableFrame().getGwTable();
				gwTable.setPageData(Collections.singletonList(gw));
				gwTable.getTable().setRowSelectionInterval(0, 0);
				return null;
			}
		});
		// This amount is added to the srjwqyzf of 2000 already set on the row.
		plxg(frame.getGwTableFrame(), "srjnqyzf", "10000");
		assertEquals(12000d, gw.getSrze(), 0);
		assertEquals(885d, gw.getBqybtseje(), 0);

		// 删除行 removes the selected rows and renumbers the rest
		onEdt(new Callable<Void>() {
			public Void call() {
				table.getTable().setRowSelectionInterval(0, 1);
				return null;
			}
		});
		click(frame.getGnTableFrame(), "删除行");
		assertEquals(1, table.getData().size());
		assertEquals("张3", ((GSmxjsVO) table.getData().get(0)).getZwxm());
		// Deleting rows 0 and 1 leaves 张3, whose id changes from 3 to 1.
		assertEquals(1, ((GSmxjsVO) table.getData().get(0)).getId());

		// 清空数据 asks first
		clickLater(frame.getGnTableFrame(), "清空数据");
		// The grid empties only after 是 is answered; clickLater lets this thread answer the modal
		// confirmation.
		assertTrue(answerDialog("是").contains("清空"));
		assertTrue(table.getData().isEmpty());
		dispose(frame);
	}

	/** 批量修改表格面板中选中的行：property 列改为 value */
	private static void plxg(SbTableFrame tableFrame, final String property, final String value) throws Exception {
		clickLater(tableFrame, "批量修改");
		// clickLater returns before the dialog exists, so it is waited for.
		final PlxgDialog plxg = waitFor(PlxgDialog.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				// find takes the first combo box and the first text field in the dialog.
				find(plxg, JMapComboBox.class).setSelectedValue(property);
				find(plxg, JTextField.class).setText(value);
				return null;
			}
		});
		click(plxg, "确定");
	}

	/** 主窗口的个税明细申报 → 申报条件设置 */
	private static SbQzxxDialog openConditions() throws Exception {
		click(GrsdsAPP.grsdsAPP.getMainFrame(), "个税明细申报");
		return waitFor(SbQzxxDialog.class);
	}





	/**
	 * Returns the first component of the type; an empty list makes get(0) throw.
	 */
	private static <T> T find(Container c, Class<T> type) {
		return findAll(c, type).get(0);
	}


}
