/*
 * Drives the special-industry filing flow through the GUI. It signs in once and opens the filing
 * window from the main frame. It checks that the default period is the whole calendar year before
 * the server date. It then builds an income dialog on that window, computes and confirms one row,
 * and files. Finally it searches the test server's recorded returns for the tdhy return and
 * compares its period and amount.
 */
package com.mitetia.grsds.ui.tdhyndsb;

import static com.mitetia.grsds.GuiTestUtil.onEdt;
import static com.mitetia.grsds.GuiTestUtil.click;
import static com.mitetia.grsds.GuiTestUtil.clickLater;
import static com.mitetia.grsds.GuiTestUtil.dispose;
import static com.mitetia.grsds.GuiTestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.mitetia.grsds.GuiTestUtil;
import com.mitetia.grsds.GrsdsAPP;
import com.mitetia.grsds.common.GrsdsCurrentUser;
import com.mitetia.grsds.ui.jk.JKFrame;
import com.mitetia.grsds.ui.lwsb.LwsbFrame;
import com.mitetia.grsds.ui.sbxx.AddGnSbxxDialog;

import stubs.grsdsdataservice.GrsdsDataServer;
import stubs.grsdsdataservice.GrsdsDataServer.FiledReturn;

public class TdhySbtjszDialogTest {

	/**
	 * Handle returned by signIn; its returns list is where the filed return is looked up after
	 * filing.
	 */
	private static GrsdsDataServer server;

	@BeforeClass
	public static void signIn() throws Exception {
		server = GuiTestUtil.signIn("gsuser1", "Grsds@123");
	}

	@Test
	public void lastYearOpensTheAnnualWindowWhereARowComputesAndFiles() throws Exception {
		click(GrsdsAPP.grsdsAPP.getMainFrame(), "特定行业申报");
		click(waitFor(TdhySbtjszDialog.class), "确定");
		final TdhySbxxFrame frame = waitFor(TdhySbxxFrame.class);
		Calendar c = Calendar.getInstance();
		c.setTime(GrsdsCurrentUser.getServer_Date());
		// The year comes from the server date, not the local clock: a server date in 2019 gives
		// the title range 2018-01-01 至 2018-12-31.
		int year = c.get(Calendar.YEAR) - 1;
		assertTrue(frame.getTitle().contains(year + "-01-01 至 " + year + "-12-31"));
		assertTrue(GrsdsCurrentUser.isTdhy());

		// The dialog is created and filled on the event thread with the filing frame as owner; the
		// test thread then clicks it.
		final AddGnSbxxDialog d = onEdt(new Callable<AddGnSbxxDialog>() {
			public AddGnSbxxDialog call() {
				AddGnSbxxDialog d = new AddGnSbxxDialog(frame, 0, null);
				d.getXm_tf().setText("张三");
				d.getSfzmhm_tf().setText("11010519491231002X");
				d.getSre_tf().setText("10000");
				return d;
			}
		});
		click(d, "计税");
		// (10000-3500)*20%-555
		assertEquals("745.00", d.getYnse_tf().getText());
		// Confirming hands the computed row to the frame, so the return filed below carries 745.
		click(d, "确定");

		click(frame, "申报");
		// clickLater does not wait for the click to finish, so the test can go on to wait for the
		// JKFrame that filing opens.
		clickLater(waitFor(LwsbFrame.class), "申报");
		dispose(waitFor(JKFrame.class));
		FiledReturn filed = null;
		// The loop keeps the last tdhy return in the list, so an earlier one recorded by the same
		// server is passed over.
		for (FiledReturn r : server.returns) {
			if ("tdhy".equals(r.kind)) {
				filed = r;
			}
		}
		assertEquals(year + "-01-01", filed.skssqq);
		assertEquals(year + "-12-31", filed.skssqz);
		assertEquals(745d, filed.ybtse, 0);
	}
}
