/*
 * Drives the restricted-share transfer entry dialog. It opens XsgSbxxFrame directly and adds a
 * row. It computes the tax first without and then with a declared original cost, and checks that
 * zero shares are refused with a message. Finally it confirms the row into the frame's table.
 */
package com.mitetia.grsds.ui.xsgzrsdsb;

import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static com.mitetia.grsds.GuiTestUtil.answerBox;
import static com.mitetia.grsds.GuiTestUtil.click;
import static com.mitetia.grsds.GuiTestUtil.clickLater;
import static com.mitetia.grsds.GuiTestUtil.dispose;
import static com.mitetia.grsds.GuiTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.common.GrsdsCurrentUser;

public class AddXsgSbxxMgrTest {

	@BeforeClass
	public static void signIn() throws Exception {
		GuiTestUtil.signIn("gsuser1", "Grsds@123");
	}

	@Test
	public void rowComputesAndZeroSharesAreRefused() throws Exception {
		GrsdsCurrentUser.setSbqzjmxzNsqj("201905");
		final XsgSbxxFrame frame = onEdt(new Callable<XsgSbxxFrame>() {
			public XsgSbxxFrame call() {
				XsgSbxxFrame f = new XsgSbxxFrame("0", 0, null);
				f.setVisible(true);
				return f;
			}
		});
		// 添加 opens the dialog, so clickLater is used and the dialog is then found with waitFor.
		clickLater(frame.getXsgSbTableFrame(), "添加");
		final AddXsgSbxxDialog d = waitFor(AddXsgSbxxDialog.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				d.getNsrxm_tf().setText("张三");
				d.getSfzmhm_tf().setText("11010519491231002X");
				d.getZqzhh_tf().setText("A123456789");
				d.getGpdm_tf().setText("600000");
				d.getGpmc_tf().setText("浦发银行");
				d.getMgjsjg_tf().setText("12.34");
				d.getZrgs_tf().setText("1000");
				d.getSl_tf().setText("0.2");
				return null;
			}
		});
		// 原值、合理税费为空：12.34×1000=12340，按15%核定 1851，所得 10489，税 2097.80
		click(d, "计税");
		// fields joins proceeds, deductions, taxable income and tax with spaces, so one assert
		// covers all four.
		assertEquals("12340.00 1851.00 10489.00 2097.80", fields(d));

		// 原值 10000 + 合理税费 500：所得 1840，税 368.00
		onEdt(new Callable<Void>() {
			public Void call() {
				d.getYz_tf().setText("10000");
				d.getHlsf_tf().setText("500");
				d.getZrgs_tf().setText("0");
				return null;
			}
		});
		// Shares were set to 0 along with the new costs, so this 计税 must be refused; clickLater
		// leaves the test free to answer the message box.
		clickLater(d, "计税");
		assertTrue(answerBox("确定").contains("转让股数需大于零"));
		onEdt(new Callable<Void>() {
			public Void call() {
				d.getZrgs_tf().setText("1000");
				return null;
			}
		});
		click(d, "计税");
		assertEquals("12340.00 10500.00 1840.00 368.00", fields(d));

		// 确定 closes the dialog and appends the row to the table; as the only row it gets id 1, and
		// its kjse of 368 matches the last computation.
		click(d, "确定");
		assertFalse(d.isDisplayable());
		@SuppressWarnings("unchecked")
		List<XsgZrsdVo> rows = frame.getXsgSbTableFrame().getXsgTable().getData();
		assertEquals(1, rows.size());
		assertEquals(1, rows.get(0).getId());
		assertEquals(368d, rows.get(0).getKjse(), 0);
		dispose(frame);
	}

	private static String fields(final AddXsgSbxxDialog d) throws Exception {
		return onEdt(new Callable<String>() {
			public String call() {
				return d.getZrsre_tf().getText() + " " + d.getXj_tf().getText() + " " + d.getYnssde_tf().getText() + " "
						+ d.getKjse_tf().getText();
			}
		});
	}
}
