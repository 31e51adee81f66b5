/*
 * Runs a normal restricted-share filing from the main frame through to payment. A row whose name
 * on a resident ID card is not in Chinese characters is refused and flagged. A valid row then
 * files with tax 170 for the previous month. A second normal filing for that month is refused, and
 * no entry window opens. filed reads the server's first xsg return, setRows replaces the table
 * data on the event thread, and row builds the sample row.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static com.mitetia.grsds.GuiTestUtil.answerBox;
import static com.mitetia.grsds.GuiTestUtil.click;
import static com.mitetia.grsds.GuiTestUtil.clickLater;
import static com.mitetia.grsds.GuiTestUtil.dispose;
import static com.mitetia.grsds.GuiTestUtil.showing;
import static com.mitetia.grsds.GuiTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.widget.JMPageTable;
import com.mitetia.grsds.util.DateUtil;

import stubs.grsdsdataservice.GrsdsDataServer;
import stubs.grsdsdataservice.GrsdsDataServer.FiledReturn;

public class XsgzrsdQzxxDialogTest {

	private static GrsdsDataServer server;

	@BeforeClass
	public static void signIn() throws Exception {
		server = GuiTestUtil.signIn("gsuser1", "Grsds@123");
	}

	@Test
	public void normalFilingOpensTheWindowFilesAndIsThenRefused() throws Exception {
		click(GrsdsAPP.grsdsAPP.getMainFrame(), "限售股转让所得申报");
		click(waitFor(XsgzrsdQzxxDialog.class), "确定");
		XsgSbxxFrame frame = waitFor(XsgSbxxFrame.class);
		assertTrue(frame.getTitle().contains("正常申报"));

		// 居民身份证的姓名不是汉字：校验不通过，不申报
		XsgZrsdVo bad = row("Zhang San");
		setRows(frame.getXsgSbTableFrame().getXsgTable(), bad);
		clickLater(frame.getXsgSbTableFrame(), "申报");
		assertTrue(answerBox("确定").contains("校验不通过"));
		// The failed check writes into the row object itself, changing jsbj from 0 to 1.
		assertEquals("1", bad.getJsbj());
		// No xsg return has reached the server yet.
		assertNull(filed());

		setRows(frame.getXsgSbTableFrame().getXsgTable(), row("张三"));
		clickLater(frame.getXsgSbTableFrame(), "申报");
		// 170 is the row's kjse: (1000 − 150) × 0.2 = 850 × 0.2.
		assertTrue(answerBox("是").contains("扣缴税额合计170.00"));
		JKFrame jk = waitFor(JKFrame.class);
		// After a successful filing the entry window is no longer displayable.
		assertFalse(frame.isDisplayable());
		Calendar c = Calendar.getInstance();
		c.setTime(GrsdsCurrentUser.getServer_Date());
		// The period starts on the first day of the month before the server date: a server date of
		// 2019-06-15 gives 2019-05-01.
		c.add(Calendar.MONTH, -1);
		FiledReturn r = filed();
		assertEquals(DateUtil.format(c.getTime(), "yyyy-MM") + "-01", r.skssqq);
		assertEquals(1, r.rows.size());
		assertEquals(170d, r.ybtse, 0);
		dispose(jk);

		// 同一月份再正常申报：已申报
		click(GrsdsAPP.grsdsAPP.getMainFrame(), "限售股转让所得申报");
		XsgzrsdQzxxDialog again = waitFor(XsgzrsdQzxxDialog.class);
		click(again, "确定");
		assertTrue(answerBox("确定").contains("已申报，请选择更正申报"));
		assertNull(showing(XsgSbxxFrame.class));
		dispose(again);
	}

	/**
	 * Returns the first xsg return in the server's list, or null when there is none.
	 */
	private static FiledReturn filed() {
		for (FiledReturn r : server.returns) {
			if ("xsg".equals(r.kind)) {
				return r;
			}
		}
		return null;
	}

	private static void setRows(final JMPageTable table, final XsgZrsdVo vo) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				table.setPageData(Arrays.asList(vo));
				return null;
			}
		});
	}

	/**
	 * Sample row with consistent amounts: 10 × 100 = 1000 proceeds, less 150 gives 850 taxable,
	 * and at 0.2 that is 170; jsbj starts at 0.
	 */
	private static XsgZrsdVo row(String nsrmc) {
		XsgZrsdVo vo = new XsgZrsdVo();
		vo.setId(1);
		vo.setNsrmc(nsrmc);
		vo.setSfzmlbdm("201");
		vo.setSfzmlbmc("居民身份证");
		vo.setSfzmhm("11010519491231002X");
		vo.setZqzhh("A123456789");
		vo.setGpdm("600000");
		vo.setGpmc("浦发银行");
		vo.setMgjsje(10);
		vo.setZrgs(100);
		vo.setZrsre(1000);
		vo.setXj(150);
		vo.setYingnssde(850);
		vo.setSl(0.2);
		vo.setKjse(170);
		vo.setJsbj("0");
		return vo;
	}
}
